/*
 * Parses JSON text into Java collections and checks the value types that come back, then writes
 * collections to text and parses that text again. Each test stands alone and shares no state with
 * the others.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import org.junit.Test;

/**
 * c_2.N0 / V0: JSON text to Hashtable and ArrayList and back, as the chat server replies and
 * the plugin's payloads are read and written.
 */
public class JsonTablesTest {
    @Test
    public void readsObjectsArraysAndNumbers() {
        Hashtable table = (Hashtable) c_2.N0("{\"code\":200,\"big\":12345678901,\"rate\":1.5,\"ok\":true,"
                + "\"name\":\"a<b\",\"none\":null,\"list\":[\"x\",{\"id\":1}]}");
        assertEquals(200, table.get("code"));
        // 12345678901 is larger than Integer.MAX_VALUE (2147483647), so a Long is expected here,
        // while 200 above is expected as an Integer; assertEquals compares boxed types, so the
        // wrong width fails.
        assertEquals(12345678901L, table.get("big"));
        assertEquals(1.5, table.get("rate"));
        assertEquals(Boolean.TRUE, table.get("ok"));
        assertEquals("a<b", table.get("name"));
        // A JSON null is expected to leave no key at all, which fits Hashtable refusing null
        // values.
        assertFalse(table.containsKey("none"));
        ArrayList list = (ArrayList) table.get("list");
        assertEquals("x", list.get(0));
        assertEquals(1, ((Hashtable) list.get(1)).get("id"));
    }

    @Test
    public void writesAndReadsBack() {
        Hashtable<String, Object> table = new Hashtable<>();
        table.put("slot", "10:30 am");
        table.put("tz", "GMT+05:30");
        table.put("ids", new ArrayList<>(Arrays.asList("1", "2")));
        String json = c_2.V0(table);
        assertEquals(table, c_2.N0(json));
        // Ampersands and angle brackets are expected in the output as they are, unescaped.
        assertEquals("[\"a&b\",\"<c>\"]", c_2.V0(Arrays.asList("a&b", "<c>")));
    }

    @Test
    public void unreadableTextGivesNull() {
        assertNull(c_2.N0(null));
        assertNull(c_2.N0("{not json"));
    }
}
