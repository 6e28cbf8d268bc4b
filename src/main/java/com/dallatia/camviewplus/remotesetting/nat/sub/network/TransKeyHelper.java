/*
 * Turns a plain password into an EncryptedPassword using a key requested from the device,
 * delivered as a single Observable. An empty password fails at once, a non-success response or an
 * empty key list fails with an exception, and otherwise one encrypted value is emitted. The
 * request is subscribed on the io scheduler, which leaves the caller to choose where results are
 * observed.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network;

import android.content.Context;
import android.text.TextUtils;

import com.dallatia.camviewplus.utils.crypto.PasswordEncryptUtils;
import com.dallatia.network.aisetting.TransKeyApi;
import com.dallatia.network.core.model.EncryptedPassword;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.TransKeyResponseBean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class TransKeyHelper {

    private static final String TAG = "TransKeyHelper";

    /**
     * Compared by calling equals on this constant, so a null result from the response counts as a
     * failure rather than throwing.
     */
    public static final String SUCCESS = "success";


    public static Observable<EncryptedPassword> getTransKey(Context context, ApiLoginInfo loginInfo, String password) {

        // Checked before the request is built, so no network call is made for a null or empty
        // password.
        if (TextUtils.isEmpty(password)) {
            return Observable.error(new Exception("password isEmpty!"));
        }

        // fetch the device's transfer key, then encrypt the password with the first key
        Observable<EncryptedPassword> resultOb = TransKeyApi.getTransKey(context, loginInfo).subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (SUCCESS.equals(response.getResult())) {
                        List<TransKeyResponseBean.KeyLists> keyLists = response.getData().getKeyLists();
                        if (!keyLists.isEmpty()) {
                            Iterator<TransKeyResponseBean.KeyLists> iterator = keyLists.iterator();
                            if (iterator.hasNext()) {
                                TransKeyResponseBean.KeyLists keyList = iterator.next();
                                // A missing sequence number becomes 0, so a key whose seq is null
                                // is encrypted with seq 0.
                                EncryptedPassword encPass = PasswordEncryptUtils.encPassword(keyList.getKey(),
                                        keyList.getSeq() == null ? 0 : keyList.getSeq(),
                                        password);
                                return Observable.just(encPass);
                            }
                        } else {
                            return Observable.error(new Exception("keyList isEmpty!"));
                        }
                    } else {
                        return Observable.error(new Exception("getTransKey request failed!"));
                    }
                    return null;
                });

        return resultOb;
    }
}
