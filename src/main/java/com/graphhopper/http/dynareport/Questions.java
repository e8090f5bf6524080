package com.graphhopper.http.dynareport;

import java.util.List;

/**
 * The questionaries that the questions service returns for a route.
 */
public class Questions
{
    private List<Questionary> questions;

    public List<Questionary> getQuestions()
    {
        return questions;
    }
}
