// Stand-in for google-http-client-android's AndroidHttp (the library's class, shadowed: stubs/ comes first on the class
// path): its transport sends each request through the host setting "cadastre.hosts" ("host=baseUrl,..."), as the app's
// own HTTP clients do, so that the Drive client reaches the Drive replacement on this machine (stubs.DriveRoutes).
package com.google.api.client.extensions.android.http;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class AndroidHttp {
    private AndroidHttp() {
    }

    public static HttpTransport newCompatibleTransport() {
        return new NetHttpTransport.Builder().setConnectionFactory(url -> (HttpURLConnection) mapped(url).openConnection()).build();
    }

    /** The url with its scheme, host and port (and a path prefix) taken from the host setting, if its host is mapped. */
    static URL mapped(URL url) throws IOException {
        String setting = System.getProperty("cadastre.hosts");
        if (setting == null) {
            return url;
        }
        for (String entry : setting.split(",")) {
            String[] parts = entry.split("=", 2);
            if (parts.length == 2 && parts[0].trim().equalsIgnoreCase(url.getHost())) {
                URL base = new URL(parts[1].trim());
                String prefix = base.getPath().replaceAll("/+$", "");
                return new URL(base.getProtocol(), base.getHost(), base.getPort(), prefix + url.getFile());
            }
        }
        return url;
    }
}
