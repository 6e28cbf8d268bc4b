package com.dallatia.network.dallatia.bean.ai;

/**
 * The body type AiRemoteSettingApi.addFacesGroup names when it writes a face-group Add request; the
 * data itself is an AddFaceGroupRequestBean.
 */
public class AddFacesGroupRequestBean {
}
