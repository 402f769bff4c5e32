/*
 * picture draws a single-colour PNG and writes it to disk, returning its absolute path for use as
 * a picked file. notice searches one page of up to 100 announcements with a given status for an
 * exact title. unpaidNotice adds an announcement and then finds it with notice. removeNotices
 * keeps calling notice and deleting until nothing matches. Every server call goes through the
 * shared TestServer and returns before the next one starts.
 */
package com.milevan.onenoticebusiness.ui.activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milevan.onenoticebusiness.TestServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;


/**
 * For the publishing tests: a picture file as the photo picker hands back, a look-up of what the
 * replacement server stored, and the removal of a test's notices so the shared server's feeds
 * stay as seeded for the other test classes.
 */
public final class PublishSupport {

    /** the seed merchant whose certification passed and whose wallet the publishing tests pay from */
    public static final String CERTIFIED_PHONE = "13800000002";
    public static final String CERTIFIED_PASSWORD = "abc2468";

    private PublishSupport() {
    }

    /** a small PNG in the given folder */
    public static String picture(File dir, String name) throws IOException {
        // A 40×30 RGB image filled with one colour is enough to give a real, decodable PNG.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 40, 30);
        // The graphics context is released before the image is written.
        g.dispose();
        // The folder is created if it is missing. The returned flag is ignored, so an existing
        // folder is fine.
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /** the notice of a merchant with this title (unpaid: status "1", published: "2"), or null */
    public static JsonObject notice(int merchantid, String status, String title) throws IOException {
        // Only the first page of 100 is searched, so a notice beyond it returns null. Titles must
        // match exactly, and the first match wins when titles repeat.
        for (JsonElement n : TestServer.post("merchant/qryAnnouncement", "merchantid", "" + merchantid, "status", status, "pageSize", "100")
                .getAsJsonArray("data")) {
            if (n.getAsJsonObject().get("title").getAsString().equals(title)) {
                return n.getAsJsonObject();
            }
        }
        return null;
    }

    /** a new unpaid notice of a merchant (hourly pay x duration x headcount is its price) */
    public static JsonObject unpaidNotice(int merchantid, String title, String hourly, String duration, int number) throws IOException {
        // The price follows the javadoc's product: hourly "100", duration "9" and number 2 would
        // give 1800. Every other field is fixed, so only the title tells one test's notice from
        // another's.
        TestServer.post("merchant/addAnnouncement", "userid", "" + merchantid, "typeid", "1", "title", title, "beforetime", "2027-01-10 09:00",
                "begintime", "2027-01-11 09:00", "endtime", "2027-01-11 18:00", "region", "天津", "detailed", "和平路9号",
                "artisttype", "1", "number", "" + number, "hourly", hourly, "duration", duration, "introduce", title,
                "photourl", "", "remindlist", "");
        // The look-up uses status "1" right after adding, so the new notice must be listed as
        // unpaid. An older unpaid notice with the same title would be returned first.
        return notice(merchantid, "1", title);
    }

    /** removes a merchant's notices with this title, paid or not */
    public static void removeNotices(int merchantid, String title) throws IOException {
        // Both status lists are swept, so paid and unpaid copies alike are removed.
        for (String status : new String[]{"1", "2"}) {
            // The server is asked again after each deletion instead of working through one list.
            // This way every duplicate title goes, and the loop stops once notice returns null.
            for (JsonObject n = notice(merchantid, status, title); n != null; n = notice(merchantid, status, title)) {
                TestServer.post("merchant/DeldAnnouncement", "id", n.get("id").getAsString());
            }
        }
    }
}
