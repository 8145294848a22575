/*
 * Sends blocking HTTP requests over HttpURLConnection and builds their query strings. QueryParams
 * collects key/value pairs, which httpGet and httpPost URL-encode and append to the address,
 * joining with & when it already holds a ? and with ? otherwise. httpGet returns the response body
 * as text, or null on any failure. httpPost sends a byte array as an octet-stream body and returns
 * the status code, or -1. Both do their network I/O on the calling thread and log only when
 * Logger.isLoggable allows the tag.
 */
package app.net;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpClient {

    public static class QueryParams {
        /**
         * Because this is a HashMap, the query string follows its iteration order rather than
         * insertion order, and putting the same key again replaces its value.
         */
        private Map<String, String> params = new HashMap<>();

        /**
         * Joins the encoded pairs with &; for example, a=1 and b="x y" give a=1&b=x+y, possibly in
         * the other order. If encoding throws, such as for a null value, whatever was already
         * appended for that pair stays, so the output can hold a bare key= or a dangling &.
         */
        public String toQueryString() {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (i++ > 0) {
                    sb.append("&");// 第一个前面不用加
                }
                try {
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append("=")
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (Exception e) {
                    if (Logger.isLoggable("AgentService")) {
                        Log.e("AgentService", "url encode failed!", e);
                    }
                }
            }
            return sb.toString();
        }

        /**
         * Returns this so that calls can be chained.
         */
        public QueryParams put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public int size() {
            return params.size();
        }
    }

    /**
     * 向指定URL发送HTTP Get请求，返回响应数据
     **/
    @Nullable
    @WorkerThread
    public static String httpGet(String url, QueryParams params) {
        // params must be non-null, since size() is called before the try; an empty set leaves the
        // URL unchanged.
        if (params.size() > 0) {
            if (url.contains("?")) {
                url = url + "&" + params.toQueryString();
            } else {
                url = url + "?" + params.toQueryString();
            }
        }

        if (Logger.isLoggable("kk.Request")) {
            Log.v("kk.Request", String.format("Request->get url[%1$s]", url));
        }

        BufferedReader in = null;
        // Each line read is prefixed with a newline, so a body of lines A and B yields "\nA\nB",
        // and an empty body yields the empty string.
        String result = "";
        try {
            URL realUrl = new URL(url);
            URLConnection connection = realUrl.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            // The limits are 30 s to connect and 50 s to read; a timeout throws into the catch,
            // and the method returns null.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(50000);
            connection.connect();
            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += "\n" + line;
            }
        } catch (Exception e) {
            if (Logger.isLoggable("kk.Request")) {
                Log.e("kk.Request", String.format("Request->get exception url[%1$s]", url), e);
            }
            // Any failure, including a malformed URL, returns null rather than the text read so
            // far.
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
            }
        }

        return result;
    }

    public static int httpPost(String path, QueryParams params, byte[] content) {

        // Returns -1 without making a request when path is null or empty or content is null;
        // params is not checked and must be non-null.
        if (path == null || content == null || path.isEmpty()) {
            return -1;
        }

        if (params.size() > 0) {
            if (path.contains("?")) {
                path = path + "&" + params.toQueryString();
            } else {
                path = path + "?" + params.toQueryString();
            }
        }

        if (Logger.isLoggable("kk.Request")) {
            Log.v("kk.Request", String.format("Request->post url[%1$s]", path));
        }

        int responseCode = -1;
        HttpURLConnection connection = null;
        DataOutputStream os = null;
        BufferedReader in = null;
        try {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            // Only a read timeout is set here, so the connect timeout stays at the connection's
            // default.
            connection.setReadTimeout(15000);   // 设置读取时间点
            connection.setDoInput(true);        // 设置输入可读
            connection.setDoOutput(true);           // 设置输出可写
            connection.setUseCaches(false);         // 设置禁止缓存
            connection.setRequestMethod("POST");    // 设置请求为POST请求
            connection.setRequestProperty("connection", "keep-alive");
            connection.setRequestProperty("Charsert", "UTF-8");
            connection.setRequestProperty("Content-Type", "application/octet-stream");

            // 打开输出流
            os = new DataOutputStream(connection.getOutputStream());
            os.write(content);

            os.flush();

            // The status is read before the body. For codes of 400 and up,
            // HttpURLConnection.getInputStream throws, so the method returns -1 instead of that
            // code.
            responseCode = connection.getResponseCode();
            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            StringBuilder response = new StringBuilder();
            // The body is read only so that it can be logged; it is not returned.
            while ((line = in.readLine()) != null) {
                response.append(line);
            }

            if (Logger.isLoggable("kk.Request")) {
                Log.v("kk.Request", String.format("Request->Post url[%1$s]%n\tresponse[%2$s]", path, response.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            // Each resource is closed in its own try so that one failure does not skip the rest:
            // the reader, then the output stream, then the connection.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
            }
            try {
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
            }
        }

        return responseCode;
    }

}
