/*
 * Parses a response body into the target type through a Gson TypeAdapter. It first reads the whole
 * body as a string and then reads it again as a character stream for the JsonReader.
 */
package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final T convert(ResponseBody value) throws IOException {
        // string() reads the whole body and closes it, so the full text is held in memory and the
        // body cannot be read again.
        String str = value.string();
        // Okhttp: 如果未指定,则默认为UTF-8.
        MediaType contentType = value.contentType();
        // UTF-8 is used when there is no content type or when it names no charset; str is encoded
        // to bytes and decoded back with that same charset, so the reader sees the same
        // characters.
        Charset encodingName = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        InputStream inputStream = new ByteArrayInputStream(str.getBytes(encodingName));
        InputStreamReader reader = new InputStreamReader(inputStream, encodingName);
        JsonReader jsonReader = gson.newJsonReader(reader);
        return adapter.read(jsonReader);
    }
}
