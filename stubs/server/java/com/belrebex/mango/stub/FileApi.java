package com.belrebex.mango.stub;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Files and pages: photo upload (raw bytes, or multipart) and download by photoUrl and type on the
 * img address, the APK the version check names, and the H5 pages the app opens (plain pages).
 */
final class FileApi extends Area {

    FileApi(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        open("/medical/photo/uploadingPhoto", r -> {
            String type = r.query.containsKey("type") ? r.query.get("type") : "file";
            return db.putFile(type, uploaded(r));
        });
        open("/medical/photo/downloadPhoto", r -> {
            String key = r.need("photoUrl");
            byte[] bytes = db.file(key);
            if (bytes == null && key.endsWith("_thum")) {
                bytes = db.file(key.substring(0, key.length() - "_thum".length()));
            }
            if (bytes == null && key.startsWith("img_")) {
                bytes = png(key);
            }
            if (bytes == null) {
                throw fail(404, "文件不存在: " + key);
            }
            return new StubServer.Raw(bytes, sniff(bytes));
        });
        server.prefix("/apk/", false, r -> {
            String name = r.ex.getRequestURI().getPath().substring("/apk/".length());
            String version = str(db.catalog.getAsJsonObject("version"), "version");
            if (!name.equals("mango-doctor-" + version + ".apk")) {
                throw fail(404, "没有这个安装包");
            }
            return new StubServer.Raw(apk(version), "application/vnd.android.package-archive");
        });
        server.prefix("/restController/baseHtml/", false, this::page);
        server.prefix("/sop/page/", false, this::page);
    }

    /** The uploaded bytes: the first part of a multipart body, else the raw body. */
    static byte[] uploaded(StubServer.Req r) {
        byte[] body = r.body;
        String ct = r.header("Content-Type");
        if (ct != null && ct.startsWith("multipart/") && ct.contains("boundary=")) {
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int start = text.indexOf(boundary);
            int head = start < 0 ? -1 : text.indexOf("\r\n\r\n", start);
            int end = head < 0 ? -1 : text.indexOf("\r\n" + boundary, head + 4);
            if (end > 0) {
                body = text.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (body.length == 0) {
            throw fail(400, "上传内容为空");
        }
        return body;
    }

    private Object page(StubServer.Req r) {
        String path = r.ex.getRequestURI().getPath();
        String title;
        StringBuilder body = new StringBuilder();
        if (path.endsWith("/protocol")) {
            title = "用户注册协议";
            body.append("<p>欢迎注册。注册即表示您同意遵守本协议，并对所填写的执业信息的真实性负责。</p>");
        } else if (path.endsWith("/help")) {
            title = "帮助";
            body.append("<p>登录遇到问题？请使用注册手机号和密码登录，忘记密码可通过验证码重置。</p>");
        } else if (path.endsWith("/aboutIntegral")) {
            title = "关于积分";
            body.append("<p>签到、完成任务可获得积分。</p>");
        } else if (path.contains("drug-search")) {
            JsonObject d = find("drugs", "drugId", r.param("drugId"));
            title = d == null ? "药品不存在" : str(d, "searchName");
            body.append("<p>").append(d == null ? "" : esc(str(d, "detail"))).append("</p>");
        } else if (path.contains("checkval-search")) {
            JsonObject t = find("testValues", "id", r.param("tvId"));
            title = t == null ? "检验项目不存在" : str(t, "name");
            body.append("<p>").append(t == null ? "" : esc(str(t, "detail"))).append("</p>");
        } else if (path.contains("mission")) {
            JsonObject t = find("healthTitles", "id", r.param("id"));
            title = t == null ? "文章不存在" : str(t, "title");
            body.append("<p>").append(t == null ? "" : esc(str(t, "content"))).append("</p>");
        } else if (path.contains("/wealth/")) {
            String token = r.param("token");
            JsonObject d = r.doctor != null ? r.doctor : token == null ? null : db.doctorByToken(token);
            title = path.endsWith("records.html") ? "积分记录" : "我的财富";
            body.append(d == null ? "<p>请先登录</p>" : "<p>" + esc(str(d, "name")) + "，当前积分：<b id=\"integral\">"
                    + num(d, "integralTotal", 0) + "</b></p>");
            if (d != null && path.endsWith("records.html")) {
                body.append("<p>签到天数：").append(d.getAsJsonArray("_signDays").size()).append("</p>");
            }
        } else {
            title = path.substring(path.lastIndexOf('/') + 1);
            body.append("<p>").append(esc(path)).append("</p>");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return new StubServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private JsonObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : db.cat(table)) {
            if (value.trim().equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String sniff(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 5 && b[0] == '#' && b[1] == '!' && b[2] == 'A') {
            return "audio/amr";
        }
        return "application/octet-stream";
    }

    /** A PNG of the QR code that holds the text, as a scanner reads it. */
    static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    image.setRGB(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 64x64 grey PNG whose pattern follows the text (catalog pictures). */
    static byte[] png(String text) {
        try {
            int n = 64;
            int h = text == null ? 0 : text.hashCode();
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < n; y++) {
                raw.write(0);
                for (int x = 0; x < n; x++) {
                    int bit = ((x / 8) * 8 + (y / 8) + h) & 31;
                    raw.write(((h >>> bit) & 1) == 1 ? 0 : 255);
                }
            }
            Deflater def = new Deflater();
            def.setInput(raw.toByteArray());
            def.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!def.finished()) {
                z.write(buf, 0, def.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) n, 0, 0, 0, (byte) n, 8, 0, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    /** The update package for a version: a small zip, the same bytes every time (its md5 is stable). */
    static byte[] apk(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry e = new ZipEntry("assets/stub-version.txt");
                e.setTime(0);
                zip.putNextEntry(e);
                zip.write(("stand-in update package, version " + version + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
