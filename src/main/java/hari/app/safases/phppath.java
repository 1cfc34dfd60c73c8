package hari.app.safases;

/**
 * Base URL of the school's PHP server, ending in "/". The system property "phppath.url" points it
 * at another server.
 */
public class phppath {
    public String url = System.getProperty("phppath.url", "http://127.0.0.1:8080/");
}
