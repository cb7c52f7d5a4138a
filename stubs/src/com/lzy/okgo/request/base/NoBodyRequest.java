// Stand-in for OkGo's NoBodyRequest: parameters go in the query string.
package com.lzy.okgo.request.base;

import okhttp3.RequestBody;

public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {
    protected NoBodyRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody() {
        return null;
    }

    /**
     * Always GET here; OkGo lets each subclass set its method.
     */
    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        return new okhttp3.Request.Builder().url(urlWithParams().build()).headers(headers.build()).tag(tag).get().build();
    }
}
