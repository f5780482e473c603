package com.jarbull.efw.manager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import unnamed.Setting;

// Key/value settings kept in a record store, one record a setting

public class Settings {

    private static final String STORE_NAME = "settings";

    private Hashtable values = new Hashtable();    // Key to value
    private Hashtable recordIds = new Hashtable(); // Key to record id

    Settings() {
        try {
            // true creates an empty store on the first run.
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                // A record that fails to read ends the loop; keys read before it stay.
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                // Record layout is two UTF strings, key then value, the same layout put writes.
                String key = in.readUTF();
                values.put(key, in.readUTF());
                // When two records hold one key, the one enumerated last wins; the enumeration
                // order is not defined.
                recordIds.put(key, new Integer(id));
            }
            records.destroy();
            store.closeRecordStore();
        } catch (Exception e) {
            // Without a record store the settings start empty
        }
    }

    /**
     * The stored value, or null when the key was never put.
     */
    public final String get(String key) {
        return (String)values.get(key);
    }

    public final void put(Setting setting) {
        // Memory is updated first, so get sees the value even if the write fails. Hashtable
        // refuses null, so a null key or value throws here.
        values.put(setting.getKey(), setting.getValue());
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(setting.getKey());
            // writeUTF throws on strings over 65535 encoded bytes; the catch then keeps the value
            // in memory only.
            out.writeUTF(setting.getValue());
            byte[] data = bytes.toByteArray();

            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            Integer id = (Integer)recordIds.get(setting.getKey());
            // The first put of a key adds a record and remembers its id; later puts overwrite that
            // record.
            if (id == null) {
                recordIds.put(setting.getKey(), new Integer(store.addRecord(data, 0, data.length)));
            } else {
                store.setRecord(id.intValue(), data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // The value stays for this run only
        }
    }
}
