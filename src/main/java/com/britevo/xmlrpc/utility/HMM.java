/*
 * Parses a JSON object string into a HashMap with Jackson. Any failure is printed and returns
 * null.
 */
package com.britevo.xmlrpc.utility;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;

public class HMM {

    public static HashMap<String, Object> getMapSOFromJson(String obj){
        ObjectMapper mapper = new ObjectMapper();
        try {
            // Nested values keep Jackson's default untyped forms.
            HashMap<String, Object> map = mapper.readValue(obj, HashMap.class);
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
