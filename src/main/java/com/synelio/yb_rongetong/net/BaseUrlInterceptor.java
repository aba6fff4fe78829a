/*
 * Moves requests that carry a urlname marker header onto one of several fixed base URLs, keeping
 * their path and query, and passes requests without the header through untouched. The marker is
 * removed before sending, and an unrecognised name or an unparsable base falls back to the
 * original URL.
 */
package com.synelio.yb_rongetong.net;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        HttpUrl url = request.url();
        Request.Builder newBuilder = request.newBuilder();
        // Only the first urlname value is read.
        List<String> headersName = request.headers("urlname");
        if (headersName != null && headersName.size() > 0) {
            newBuilder.removeHeader("urlname");
            String urlName = headersName.get(0);
            HttpUrl newUrl = null;
            if ("new".equals(urlName)) {
                newUrl = HttpUrl.parse("https://admin.example:8443/yb-admin/");
            } else if ("score".equals(urlName)) {
                newUrl = HttpUrl.parse("https://admin.example:8443/score/Api/app/");
            } else if ("pisp".equals(urlName)) {
                newUrl = HttpUrl.parse("https://pisp.example/pisp-api3/v1/api/");
            } else if ("wx".equals(urlName)) {
                newUrl = HttpUrl.parse("https://api.weixin.qq.com/");
            } else {
                return chain.proceed(newBuilder.url(url).build());
            }
            if (newUrl == null) {
                return chain.proceed(newBuilder.url(url).build());
            }
            //处理后续参数
            String queryStr = "";
            // The raw query is split at its first '?' only and re-attached unchanged after the new
            // path.
            if (url.url().toString().contains("?")) {
                queryStr = "?" + url.url().toString().split("\\?", 2)[1];
            }
            // Every original segment is appended after the new base path, including any that came
            // from the default base URL, so segment homePage with query type=1 becomes the pisp
            // base path plus homePage?type=1.
            for (int i = 0; i <= url.pathSegments().size() - 1; i++) {
                newUrl = newUrl.newBuilder().addPathSegment(url.pathSegments().get(i)).build();
            }
            if (!TextUtils.isEmpty(queryStr)) {
                newUrl = HttpUrl.parse(newUrl.url().toString() + queryStr);
            }
            Logger.e("Url" + newUrl.url().toString());
            return chain.proceed(newBuilder.url(newUrl).build());
        } else {
            return chain.proceed(request);
        }
    }


}
