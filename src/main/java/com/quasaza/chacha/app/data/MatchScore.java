/*
 * Plain holder for a total match score and a list of score-event strings; these start as zero and
 * null until the setters fill them.
 */
package com.quasaza.chacha.app.data;

import java.util.List;

public class MatchScore
{
    private int mTotalScore;

    private List<String> mScoreEvent;

    public MatchScore()
    {
    }

    public List<String> getScoreEvent()
    {
        return mScoreEvent;
    }

    public int getTotalScore()
    {
        return mTotalScore;
    }

    public void setScoreEvent(List<String> scoreEvent)
    {
        mScoreEvent = scoreEvent;
    }

    public void setTotalScore(int totalScore)
    {
        mTotalScore = totalScore;
    }
}
