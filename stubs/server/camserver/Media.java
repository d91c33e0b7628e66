// Stands in for the cellular camera cloud server the app talks to: the images, PDFs and pages it serves.
package camserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Generates the small files behind the URLs the server hands out. */
final class Media {
    private Media() {
    }

    /** A JPEG whose colours and bars follow the seed text, so each photo looks different. */
    static byte[] jpeg(String seed, int width, int height) {
        int h = seed.hashCode();
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(40 + (h & 0x7f), 60 + ((h >> 8) & 0x7f), 40 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(230, 230, 230));
        for (int i = 0; i < 8; i++) {
            if (((h >> i) & 1) == 1) g.fillRect(i * width / 8, height - height / 6, width / 16, height / 6);
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A one-page PDF showing the title. */
    static byte[] pdf(String title) {
        String text = title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> >> >>");
        objects.add("<< /Length " + stream.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n"
                + stream + "\nendstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(sb.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            sb.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = sb.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        sb.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The agreement and privacy pages the app opens in its web view. */
    static String policyPage(String title, String language) {
        return "<!DOCTYPE html><html lang=\"" + escape(language) + "\"><head><meta charset=\"utf-8\">"
                + "<title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>"
                + "<p>" + Model.BRAND + " " + escape(title) + " (language: " + escape(language) + ").</p>"
                + "<p>This stand-in server keeps accounts, cameras and photos in memory only.</p></body></html>";
    }

    /**
     * The camera settings page. It asks the app for the session with interfaceData.getInfor(); the app
     * answers by calling app_test(info). The page then reads and edits the camera on this server.
     */
    static final String SETTINGS_PAGE = """
            <!DOCTYPE html><html><head><meta charset="utf-8"><title>Camera settings</title></head><body>
            <h3>Camera settings</h3><div id="info">Loading...</div>
            <p><label>Name <input id="nick"></label> <button onclick="save()">Save</button></p>
            <p><button onclick="unbind()">Remove this camera</button> <button onclick="interfaceData.finish()">Close</button></p>
            <script>
            var session = null;
            function post(path, extra, done) {
              var x = new XMLHttpRequest(); x.open('POST', path);
              x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
              x.onload = function () { var r = JSON.parse(x.responseText); if (r.code == 2018) interfaceData.postMessage('2018'); else done(r); };
              x.send('userAccount=' + encodeURIComponent(session.userAccount) + '&loginId=' + encodeURIComponent(session.loginId)
                + '&deviceId=' + encodeURIComponent(session.deviceId) + extra);
            }
            function show(r) { document.getElementById('info').textContent = r.code == 1 ? r.deviceId + ' ' + r.model + ' ' + r.dspVer : 'Error ' + r.code;
              if (r.nick) document.getElementById('nick').value = r.nick; }
            function app_test(info) { session = info; post('info', '', show); }
            function save() { post('nick', '&nick=' + encodeURIComponent(document.getElementById('nick').value), show); }
            function unbind() { post('unbind', '', function (r) { if (r.code == 1) { interfaceData.disconnect(); interfaceData.finish(); } else show(r); }); }
            function onBack() { return 'back'; }
            window.onload = function () { interfaceData.getInfor(); };
            </script></body></html>
            """;
}
