package com.jarbull.efw.manager;

import static org.junit.Assert.*;

import org.junit.Test;

import unnamed.Setting;

public class SettingsTest {

    // A new Settings reads only the record store; a second put replaces the record
    @Test
    public void keptInRecordStore() throws Exception {
        // Host.canvas() runs first, as in the other tests, so the host is set up before Settings
        // is used.
        Host.canvas();
        Settings settings = new Settings();
        settings.put(new Setting("kept", "1"));
        assertEquals("1", new Settings().get("kept"));
        settings.put(new Setting("kept", "2"));
        assertEquals("2", new Settings().get("kept"));
        // A key that was never stored reads as null.
        assertNull(new Settings().get("never"));
    }
}
