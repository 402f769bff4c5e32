package com.milevan.onenoticebusiness.ui.activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milevan.onenoticebusiness.TestServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * For the publishing tests: a picture file as the photo picker hands back, a direct call to the
 * replacement server to read (or tidy up) what it stored, and the removal of a test's notices
 * so the shared server's feeds stay as seeded for the other test classes.
 */
public final class PublishSupport {

    /** the seed merchant whose certification passed and whose wallet the publishing tests pay from */
    public static final String CERTIFIED_PHONE = "13800000002";
    public static final String CERTIFIED_PASSWORD = "abc2468";

    private PublishSupport() {
    }

    /** a small PNG in the given folder */
    public static String picture(File dir, String name) throws IOException {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 40, 30);
        g.dispose();
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /** posts a form to the server (path without "/star/") and answers its JSON */
    public static JsonObject ask(String path, String... keysAndValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url("http://" + TestServer.address() + "/star/" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** the notice of a merchant with this title (unpaid: status "1", published: "2"), or null */
    public static JsonObject notice(int merchantid, String status, String title) throws IOException {
        for (JsonElement n : ask("merchant/qryAnnouncement", "merchantid", "" + merchantid, "status", status, "pageSize", "100")
                .getAsJsonArray("data")) {
            if (n.getAsJsonObject().get("title").getAsString().equals(title)) {
                return n.getAsJsonObject();
            }
        }
        return null;
    }

    /** a new unpaid notice of a merchant (hourly pay x duration x headcount is its price) */
    public static JsonObject unpaidNotice(int merchantid, String title, String hourly, String duration, int number) throws IOException {
        ask("merchant/addAnnouncement", "userid", "" + merchantid, "typeid", "1", "title", title, "beforetime", "2027-01-10 09:00",
                "begintime", "2027-01-11 09:00", "endtime", "2027-01-11 18:00", "region", "天津", "detailed", "和平路9号",
                "artisttype", "1", "number", "" + number, "hourly", hourly, "duration", duration, "introduce", title,
                "photourl", "", "remindlist", "");
        return notice(merchantid, "1", title);
    }

    /** removes a merchant's notices with this title, paid or not */
    public static void removeNotices(int merchantid, String title) throws IOException {
        for (String status : new String[]{"1", "2"}) {
            for (JsonObject n = notice(merchantid, status, title); n != null; n = notice(merchantid, status, title)) {
                ask("merchant/DeldAnnouncement", "id", n.get("id").getAsString());
            }
        }
    }
}
