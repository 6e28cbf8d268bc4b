package com.dallatia.camviewplus.remotesetting.nat.sub.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a range's list of choices as strings. Numbers read as written, except that a whole
 * number loses the ".0" that Gson gives numbers read as objects, so 5.0 reads as "5".
 */
public class StringListTypeAdapter extends TypeAdapter<List<String>> {

    @Override
    public void write(JsonWriter out, List<String> value) throws IOException {
        out.beginArray();
        for (String item : value) {
            out.value(item);
        }
        out.endArray();
    }

    @Override
    public List<String> read(JsonReader in) throws IOException {
        List<String> list = new ArrayList<>();
        in.beginArray();
        while (in.hasNext()) {
            if (in.peek() == JsonToken.NUMBER) {
                String number = in.nextString();
                double value = Double.parseDouble(number);
                list.add(value == Math.rint(value) ? String.valueOf((long) value) : number);
            } else {
                list.add(in.nextString());
            }
        }
        in.endArray();
        return list;
    }
}
