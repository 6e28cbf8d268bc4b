/*
 * Keeps the saved devices in one SQLite table and mirrors them in an in-memory list, which load()
 * fills the first time any public method runs for the current application instance. Every public
 * method locks the enum instance, so the read, the duplicate check in findOther and the write
 * happen as one step. Inserts and updates are refused when another saved device has the same
 * address and port.
 */
package com.dallatia.camviewplus.model.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dallatia.camviewplus.DallaTiaApplication;
import com.dallatia.camviewplus.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved devices, kept in the app's SQLite database and in memory while the app runs. No two
 * devices share an address and port.
 */
public enum DeviceRepostiory {
    INSTANCE;

    private static final String TABLE = "device";
    /**
     * getList returns this list itself, so callers see later inserts and reloads in it.
     */
    private final List<RSDevice> devices = new ArrayList<>();
    private DbHelper helper;
    /**
     * The application the list was read for; a different instance makes load() read the table
     * again.
     */
    private Context loadedFor;

    public synchronized List<RSDevice> getList() {
        load();
        return devices;
    }

    public synchronized RSDevice getDeviceByPrimaryKey(long primaryKey) {
        for (RSDevice device : getList()) {
            if (device.getModel().getPrimaryKey() == primaryKey) {
                return device;
            }
        }
        return null;
    }

    public synchronized int getNextDeviceIndex() {
        // One past the highest saved index, or 0 with no devices: indexes 0 and 3 give 4.
        int next = 0;
        for (RSDevice device : getList()) {
            next = Math.max(next, device.getModel().getDeviceIndex() + 1);
        }
        return next;
    }

    /**
     * Saves a new device; false when one with the same address and port is already saved.
     */
    public synchronized boolean insertDevice(RSDevice device) {
        load();
        DeviceModel model = device.getModel();
        if (findOther(model) != null) {
            return false;
        }
        // insertOrThrow throws when the row cannot be written, so the list only gains devices that
        // the table holds.
        long key = helper.getWritableDatabase().insertOrThrow(TABLE, null, values(model));
        model.setPrimaryKey(key);
        devices.add(device);
        return true;
    }

    /**
     * Saves an edited device; false when another device has its address and port.
     */
    public synchronized boolean updateDevice(RSDevice device) {
        load();
        DeviceModel model = device.getModel();
        if (findOther(model) != null) {
            return false;
        }
        // True only when exactly one row has the model's key.
        return helper.getWritableDatabase().update(TABLE, values(model), "_id = ?",
                new String[]{String.valueOf(model.getPrimaryKey())}) == 1;
    }

    private RSDevice findOther(DeviceModel model) {
        for (RSDevice other : devices) {
            DeviceModel o = other.getModel();
            // The same object, or a model with the same key, is the device being saved, not a
            // clash.
            if (o != model && o.getPrimaryKey() != model.getPrimaryKey()
                    && o.getAddress().equals(model.getAddress()) && o.getPort() == model.getPort()) {
                return other;
            }
        }
        return null;
    }

    private static ContentValues values(DeviceModel model) {
        ContentValues values = new ContentValues();
        values.put("device_index", model.getDeviceIndex());
        values.put("address", model.getAddress());
        values.put("port", model.getPort());
        values.put("user_name", model.getUserName());
        values.put("password", model.getEncryptedPassword());
        values.put("protocol", model.getProtocol());
        return values;
    }

    /**
     * Reads the devices once per app run.
     */
    private void load() {
        Context app = DallaTiaApplication.getInstance();
        if (loadedFor == app) {
            return;
        }
        loadedFor = app;
        helper = new DbHelper(app);
        devices.clear();
        // Rows come back sorted by device_index, so the list is in that order.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "device_index")) {
            while (c.moveToNext()) {
                DeviceModel model = new DeviceModel();
                model.setPrimaryKey(c.getLong(c.getColumnIndexOrThrow("_id")));
                model.setDeviceIndex(c.getInt(c.getColumnIndexOrThrow("device_index")));
                model.setAddress(c.getString(c.getColumnIndexOrThrow("address")));
                model.setPort(c.getInt(c.getColumnIndexOrThrow("port")));
                model.setUserName(c.getString(c.getColumnIndexOrThrow("user_name")));
                model.setEncryptedPassword(c.getString(c.getColumnIndexOrThrow("password")));
                model.setProtocol(c.getString(c.getColumnIndexOrThrow("protocol")));
                devices.add(new RSDevice(model));
            }
        }
    }

    /**
     * The channel of the device with primaryKey at position channelNo (0 for the first), or null.
     */
    public synchronized RSChannel getChannelByDeviceAndChannelNo(long primaryKey, int channelNo) {
        RSDevice device = getDeviceByPrimaryKey(primaryKey);
        // Null both for an unknown key and for a channelNo outside the device's channel list.
        return device == null ? null : device.getChannelByNo(channelNo);
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // Version 1 of "devices.db"; onCreate builds the table the first time the file is
            // opened.
            super(context, "devices.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is AUTOINCREMENT, so saved keys start at 1 and never equal the -1 of an unsaved
            // model.
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, device_index INTEGER,"
                    + " address TEXT, port INTEGER, user_name TEXT, password TEXT, protocol TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
