/*
 * Declares an empty public class with no fields or methods.
 */
package com.dallatia.camviewplus.serverlist.smarthome;

public class SmartHomePlaceholder {
}
