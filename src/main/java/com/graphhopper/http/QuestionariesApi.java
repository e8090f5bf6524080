/*
 * Posts a route geometry as JSON to the question endpoint with HTTP Basic authentication and
 * parses the reply into Questions with Gson. The constructor builds the endpoint URL once. If the
 * URL is malformed, the field stays null and the failure surfaces as an IOException on the first
 * fetch. Each fetch opens its own connection, sends the body, checks the status, reads the reply
 * and releases the connection.
 */
package com.graphhopper.http;

import streams.StreamUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.graphhopper.http.dynareport.Questions;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.DatatypeConverter;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionariesApi
{
    String USERNAME;
    String PASSWORD;
    private Gson gson;
    private URL url;

    QuestionariesApi(String endpoint, String username, String password)
    {
        this.USERNAME = username;
        this.PASSWORD = password;
        this.gson = new GsonBuilder().create();
        try
        {
            // A malformed endpoint only prints a stack trace here, so the object is still built.
            url = new URL(endpoint + "/api/v1/question/");
        } catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
    }

    private HttpURLConnection getConnection() throws IOException
    {
        if (this.url == null)
        {
            throw new IOException("Question endpoint URL is malformed");
        }
        HttpURLConnection connection = (HttpURLConnection) this.url.openConnection();
        // Connecting and reading are each capped at 2 seconds, so a slow server fails the fetch
        // instead of blocking it.
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(2000);
        connection.setInstanceFollowRedirects(true);
        // Basic credentials are "username:password" encoded as UTF-8 and then Base64, as the
        // Authorization scheme requires.
        String content = USERNAME + ":" + PASSWORD;
        String encoding = DatatypeConverter.printBase64Binary(content.getBytes(StandardCharsets.UTF_8));
        connection.setRequestProperty("Authorization", "Basic " + encoding);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; utf-8");
        connection.setRequestProperty("Accept", "application/json");
        connection.setDoOutput(true);
        return connection;
    }

    /**
     * Sends {"route": wktRoute} and returns the parsed Questions on status 200; any other status
     * throws IOException.
     */
    Questions fetchQuestions(String wktRoute) throws IOException, JSONException
    {

        HttpURLConnection connection = null;
        InputStream responseInputStream = null;
        try
        {
            connection = getConnection();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("route", wktRoute);
            String jsonInputString = jsonObject.toString();
            // The output stream is closed before the response code is read, which completes the
            // request body.
            try (OutputStream os = connection.getOutputStream())
            {
                byte[] input = jsonInputString.getBytes(StandardCharsets.UTF_8);
                os.write(input, 0, input.length);
            }

            // Any non-200 status fails the fetch, including other 2xx codes such as 204.
            if (connection.getResponseCode() != 200)
            {
                throw new IOException("connection aborted");
            } else
            {
                responseInputStream = connection.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(responseInputStream);
                String content = StreamUtils.readString(bufferedInputStream, "UTF-8");
                return gson.fromJson(content, Questions.class);
            }
        } finally
        {
            // Errors while closing are ignored so that they do not replace the result or the
            // original exception.
            if (responseInputStream != null)
            {
                try
                {
                    responseInputStream.close();
                } catch (IOException e)
                {
                }
            }
            if (connection != null)
            {
                // Runs whether the fetch succeeded or failed, releasing the connection after the
                // stream is closed.
                connection.disconnect();

            }
        }
    }

}
