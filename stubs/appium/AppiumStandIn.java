/*
 * Stand-in for an Appium server with one device, so that the framework runs and is tested where no Appium
 * server or phone is at hand. It answers the W3C routes that java-client sends under /wd/hub. The app is a
 * screen file (XML) named by the app capability: one node per element (id, content-desc, text, label, value,
 * enabled, selected, displayed, checkable, bounds) under a root that gives the window's width and height.
 * The document is the device's state, and the viewport scrolls over it as a phone's does. Each click, key code,
 * swipe and script is printed on standard output.
 */
package appium;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.openqa.selenium.json.Json;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AppiumStandIn {
	private static final String ELEMENT = "element-6066-11e4-a52e-4f735466cecf";
	private final Json json = new Json();
	private final List<Element> elements = new ArrayList<>();
	private Element screen;
	private boolean ios;
	private int scrollY;

	/**
	 * Starts the stand-in on localhost
	 * 
	 * @param port port to listen on, 0 for a free one
	 * @return the running server
	 * @throws IOException when the port can't be bound
	 */
	public static HttpServer start(int port) throws IOException {
		AppiumStandIn device = new AppiumStandIn();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/wd/hub/session", device::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	/**
	 * Starts the stand-in on localhost
	 * 
	 * @param args port, 4723 when none is given
	 * @throws IOException when the port can't be bound
	 */
	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 4723);
		System.out.println("Appium stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/wd/hub");
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		// Any session id in the path is dropped unread, and one shared state serves every session,
		// unlike Appium, which answers an unknown session id with an invalid session id error.
		String[] path = exchange.getRequestURI().getPath().replaceFirst("^/wd/hub/session/?", "").split("/");
		int status = 200;
		Object value;
		try {
			value = answer(method, path, method.equals("POST") ? json.toType(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Json.MAP_TYPE) : Map.of());
		} catch (NoSuchElementException e) {
			status = 404;
			value = Map.of("error", "no such element", "message", e.getMessage());
		} catch (Exception e) {
			status = 500;
			value = Map.of("error", "unknown error", "message", String.valueOf(e));
		}
		byte[] out = json.toJson(Collections.singletonMap("value", value)).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	@SuppressWarnings("unchecked")
	private Object answer(String method, String[] path, Map<String, Object> body) throws Exception {
		if (path[0].isEmpty()) {
			Map<String, Object> caps = (Map<String, Object>) body.get("desiredCapabilities");
			Object app = caps.getOrDefault("appium:app", caps.get("app"));
			screen = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(String.valueOf(app))).getDocumentElement();
			ios = "iOS".equalsIgnoreCase(String.valueOf(caps.get("platformName")));
			elements.clear();
			scrollY = 0;
			// The session id is always 1 here, unlike Appium, which makes a new unique id for each
			// session.
			return Map.of("sessionId", "1", "capabilities", caps);
		}
		String command = method + " " + String.join("/", List.of(path).subList(1, path.length));
		Element node = null;
		if (path.length > 3 && path[1].equals("element")) {
			node = elements.get(Integer.parseInt(path[2]));
			command = method + " " + path[3];
		}
		switch (command) {
		case "POST element":
			return reference(find(body).stream().findFirst().orElseThrow(() -> new NoSuchElementException("No element matches " + body)));
		case "POST elements":
			return find(body).stream().map(this::reference).toArray();
		case "POST click":
			System.out.println("click " + node.getAttribute("id"));
			if (node.getAttribute("checkable").equals("true")) {
				node.setAttribute("selected", String.valueOf(!node.getAttribute("selected").equals("true")));
			}
			return null;
		case "POST clear":
			node.setAttribute("text", "");
			return null;
		case "POST value":
			node.setAttribute("text", (String) body.get("text"));
			return null;
		case "GET text":
			return node.getAttribute("text");
		case "GET attribute":
			return node.hasAttribute(path[4]) ? node.getAttribute(path[4]) : null;
		case "GET displayed":
			return !node.getAttribute("displayed").equals("false") && inView(node);
		case "GET enabled":
			return !node.getAttribute("enabled").equals("false");
		case "GET selected":
			return node.getAttribute("selected").equals("true");
		case "GET rect":
			int[] b = bounds(node);
			return Map.of("x", b[0], "y", b[1] - scrollY, "width", b[2] - b[0], "height", b[3] - b[1]);
		case "GET window/rect":
			return Map.of("x", 0, "y", 0, "width", size("width"), "height", size("height"));
		case "GET screenshot":
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// The screenshot is a blank image of the window size, not a capture of any screen as a
			// real device gives.
			ImageIO.write(new BufferedImage(size("width"), size("height"), BufferedImage.TYPE_INT_RGB), "png", png);
			return Base64.getEncoder().encodeToString(png.toByteArray());
		case "POST execute/sync":
			List<Object> args = (List<Object>) body.get("args");
			System.out.println("script " + body.get("script") + " " + args);
			// Only mobile:scroll changes state here; any other script is just printed and returns
			// null, whereas Appium runs it.
			if (body.get("script").equals("mobile:scroll")) {
				String direction = String.valueOf(((Map<String, Object>) args.get(0)).get("direction"));
				scroll(direction.equals("down") ? size("height") / 2 : direction.equals("up") ? -size("height") / 2 : 0);
			}
			return null;
		case "POST touch/perform":
			Map<String, Object> press = null, moveTo = null;
			for (Map<String, Object> action : (List<Map<String, Object>>) body.get("actions")) {
				if (action.get("action").equals("press")) {
					press = (Map<String, Object>) action.get("options");
				} else if (action.get("action").equals("moveTo")) {
					moveTo = (Map<String, Object>) action.get("options");
				}
			}
			moveTo = moveTo == null ? press : moveTo;
			System.out.println("swipe (" + press.get("x") + "," + press.get("y") + ") -> (" + moveTo.get("x") + "," + moveTo.get("y") + ")");
			scroll(((Number) press.get("y")).intValue() - ((Number) moveTo.get("y")).intValue());
			return null;
		case "POST appium/device/press_keycode":
			// The key code is only printed and reaches no app, unlike Appium on Android, which
			// presses the key on the device.
			System.out.println("keycode " + body.get("keycode"));
			return null;
		case "DELETE ":
			screen = null;
			return null;
		default:
			// An unknown command ends as a 500 unknown error through handle, whereas Appium
			// answers 404 with unknown command.
			throw new UnsupportedOperationException("unknown command " + command);
		}
	}

	private List<Element> find(Map<String, Object> body) throws Exception {
		String using = (String) body.get("using"), value = (String) body.get("value");
		String xpath = using.equals("xpath") ? value : using.equals("class name") ? "//" + value
				: "//*[@" + (using.equals("id") ? "id" : "content-desc") + "='" + value + "']";
		NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, screen, XPathConstants.NODESET);
		List<Element> found = new ArrayList<>();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (ios || inView((Element) nodes.item(i))) {
				found.add((Element) nodes.item(i));
			}
		}
		return found;
	}

	private Map<String, String> reference(Element node) {
		if (!elements.contains(node)) {
			elements.add(node);
		}
		return Map.of(ELEMENT, String.valueOf(elements.indexOf(node)));
	}

	private int size(String name) {
		return Integer.parseInt(screen.getAttribute(name));
	}

	private int[] bounds(Element node) {
		String[] numbers = node.getAttribute("bounds").replaceAll("[^0-9]+", " ").trim().split(" ");
		int[] bounds = new int[4];
		for (int i = 0; i < 4; i++) {
			bounds[i] = Integer.parseInt(numbers[i]);
		}
		return bounds;
	}

	private boolean inView(Element node) {
		int[] b = bounds(node);
		return b[1] < scrollY + size("height") && b[3] > scrollY;
	}

	private void scroll(int distance) {
		int bottom = 0;
		NodeList nodes = screen.getElementsByTagName("*");
		for (int i = 0; i < nodes.getLength(); i++) {
			bottom = Math.max(bottom, bounds((Element) nodes.item(i))[3]);
		}
		scrollY = Math.max(0, Math.min(scrollY + distance, bottom - size("height")));
	}
}
