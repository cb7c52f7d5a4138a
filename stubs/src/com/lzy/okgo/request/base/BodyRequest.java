// Stand-in for OkGo's BodyRequest: parameters go in a form body, a multipart body when files are added, or a JSON
// body given with upJson.
package com.lzy.okgo.request.base;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private RequestBody body;

    protected BodyRequest(String url) {
        super(url);
    }

    protected abstract String method();

    public R upJson(String json) {
        return upRequestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json));
    }

    public R upRequestBody(RequestBody requestBody) {
        body = requestBody;
        return (R) this;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (body != null) {
            return body;
        }
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String value : e.getValue()) {
                    form.add(e.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String value : e.getValue()) {
                multipart.addFormDataPart(e.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
            for (File file : e.getValue()) {
                // Every file part is sent as application/octet-stream here, while OkGo guesses
                // each part's type from the file name.
                multipart.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        return multipart.build();
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        return new okhttp3.Request.Builder().url(url).headers(headers.build()).tag(tag)
                .method(method(), requestBody).build();
    }
}
