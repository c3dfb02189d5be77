package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the servers the code calls by URL: the promo page, ad redirects and launch ping on
 * ads.example, the reachability check on www.google.com (PromoPaths) and the hub's scripts on
 * livewebapp.example (HubPaths). HTTP on port 80 and HTTPS on port 443 of the address ads.example
 * resolves to (the JVM's hosts file, -Djdk.net.hosts.file); the HTTPS key is the keystore the pom
 * makes (-Dstandin.keystore, password "standin").
 */
public class StandInServer
{
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer http;
	private HttpsServer https;

	/** Binds ports 80 and 443 and starts answering. */
	public static StandInServer start() throws IOException
	{
		StandInServer server = new StandInServer();
		InetAddress address = InetAddress.getByName("ads.example");
		server.http = HttpServer.create(new InetSocketAddress(address, 80), 0);
		server.http.createContext("/", server::handle);
		server.https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
		server.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		server.https.createContext("/", server::handle);
		server.http.start();
		server.https.start();
		return server;
	}

	/** Stops both ports. */
	public void stop()
	{
		http.stop(0);
		https.stop(0);
	}

	/** Every request so far as "host path?query", in arrival order. */
	public List<String> requests()
	{
		synchronized (requests)
		{
			return new ArrayList<String>(requests);
		}
	}

	private static SSLContext sslContext() throws IOException
	{
		try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin.p12")))
		{
			char[] password = "standin".toCharArray();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, password);
			KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			factory.init(keys, password);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(factory.getKeyManagers(), null, null);
			return context;
		}
		catch (GeneralSecurityException e)
		{
			throw new IOException(e);
		}
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String host = exchange.getRequestHeaders().getFirst("Host");
		host = host == null ? "" : host.replaceFirst(":\\d+$", "");
		String path = exchange.getRequestURI().getRawPath();
		String query = exchange.getRequestURI().getRawQuery();
		requests.add(host + " " + path + (query == null ? "" : "?" + query));

		Map<String, String> params = parse(query);
		params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String body = host.equals("livewebapp.example") ? HubPaths.answer(path, params) : PromoPaths.answer(path, params);

		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		boolean json = body != null && (body.startsWith("{") || body.startsWith("["));
		exchange.getResponseHeaders().set("Content-Type", (json ? "application/json" : "text/html") + "; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	/** Splits a query or form body into decoded name/value pairs. */
	static Map<String, String> parse(String query)
	{
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (query == null || query.isEmpty())
			return params;
		for (String pair : query.split("&"))
		{
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}
}
