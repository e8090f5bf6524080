package com.graphhopper.http.dynareport;

/**
 * One answer button of a questionary: the action it sends, its text and its colour.
 */
public class Answer
{
    private String action;
    private String text;
    private String color;

    public String getAction()
    {
        return action;
    }

    public String getText()
    {
        return text;
    }

    public String getColor()
    {
        return color;
    }
}
