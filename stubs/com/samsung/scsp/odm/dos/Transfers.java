/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.odm.dos;

import com.samsung.scsp.framework.core.Scsp;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.Network;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The JSON and file transfers of the content-delivery calls. */
public final class Transfers {
    private Transfers() {
    }

    /** GETs request and parses the body as a JSON object. */
    public static JSONObject getJson(Network network, HttpRequest request) throws ScspException {
        final String[] body = new String[1];
        network.get(request, (r, headers, stream) -> body[0] = read(stream));
        try {
            return new JSONObject(body[0] != null ? body[0] : "{}");
        } catch (JSONException e) {
            throw new ScspException(60000005, "Bad response: " + e.getMessage());
        }
    }

    /** GETs the server's path into the file at filePath. */
    public static void download(Network network, String path, String filePath) throws ScspException {
        HttpRequest request = Scsp.newRequest("download", path);
        network.get(request, (r, headers, stream) -> {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new ScspException(60000006, "Cannot create " + parent);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                copy(stream, out);
            } catch (IOException e) {
                throw new ScspException(60000006, "Cannot write " + filePath, e);
            }
        });
    }

    static String read(InputStream stream) throws ScspException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(stream, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new ScspException(60000004, "Cannot read the response", e);
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
