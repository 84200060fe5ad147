/*
 * Retrofit converter factory that serializes every request body with fastjson and decodes every
 * response body before fastjson parses it into the method's declared type. It offers a converter
 * for any type, so it handles all bodies for the services ApiClient builds.
 */
package com.calvomex.coupon.net;

import android.util.Base64;

import com.alibaba.fastjson.JSON;

import com.calvomex.coupon.utils.CommonUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResponseConverterFactory extends Converter.Factory {

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseBodyConverter<>(type);
    }


    final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        Type type = null;

        JsonResponseBodyConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody responseBody) throws IOException {
            try {
                String data = responseBody.string();
                // type is the full generic return type, such as Response<List<Product>>, so
                // fastjson fills data with typed elements.
                return JSON.parseObject(decodeResponse(data), type);
            } finally {
                // Closing in finally releases the body even when parsing throws.
                responseBody.close();
            }
        }
    }

    final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

        @Override
        public RequestBody convert(T value) throws IOException {
            String content = JSON.toJSONString(value);
            return RequestBody.create(mediaType, content.getBytes());
        }
    }

    // Plain JSON passes through; otherwise drop the 32-char prefix and a suffix as long as
    // the prefix's hash code in digits, then Base64-decode the rest.
    private String decodeResponse(String data) {
        String body;
        try {
            if (data.startsWith("{")) {
                CommonUtils.noOp("response=" + data);
                return data;
            }
            // Example: if the first 32 characters hash to -12345, its text is six characters long
            // counting the sign, so six characters are cut from the end.
            int md5Length = String.valueOf(data.substring(0, 32).hashCode()).length();
            body = data.substring(32, data.length() - md5Length);
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
        String response;
        try {
            response = new String(Base64.decode(body, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return body;
        }
        try {
            CommonUtils.noOp("response=" + response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
