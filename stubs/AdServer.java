// Stand-in for the ad server, which is not part of this project: `java stubs/AdServer.java`.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdServer implements HttpHandler {

    public static void start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new AdServer());
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery() + "&";
        String posId = query.replaceFirst("^(.*&)?posId=([^&]*)&.*|.*", "$2");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        if (path.equals("/video")) {
            Files.copy(Paths.get("stubs", "draw.mp4"), out);
        } else if (path.equals("/img")) {
            BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, query.hashCode());
            ImageIO.write(image, "png", out);
        } else if (posId.isEmpty()) {
            out.write("{\"code\":40001,\"msg\":\"posId is empty\"}".getBytes());
        } else {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String json = "";
            for (int i = 1; i <= Integer.parseInt(query.replaceFirst("^(.*&)?num=(\\d+)&.*|.*", "0$2")); i++) {
                String img = base + "/img?" + query + "i=" + i;
                json += (i > 1 ? "," : "") + "{\"title\":\"" + posId + " " + i + "\",\"image\":\"" + img
                        + "\",\"icon\":\"" + img + "&icon\",\"video\":\"" + base + "/video\"}";
            }
            out.write(("{\"code\":0,\"msg\":\"\",\"data\":[" + json + "]}").getBytes());
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(8720);
    }
}
