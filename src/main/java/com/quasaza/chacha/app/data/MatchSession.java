/*
 * Holds one user's match statistics as plain mutable counters: request, receive, connect and
 * success tallies, face on/off and smile counts, success breakdowns, a running total duration,
 * five duration-bucket counters and separate pair-room counters. Nothing here computes or checks
 * the values; callers change them through the setters and read them back through the getters. The
 * full constructor sets every field except the three pair counters, which start at zero and can
 * only be filled through their own setters, so code that rebuilds an instance from that
 * constructor has to set them afterwards.
 */
package com.quasaza.chacha.app.data;

public class MatchSession {
    /**
     * Boxed so it can be null before an identity exists; every other numeric field is primitive
     * and starts at zero.
     */
    private Long id;
    /**
     * Stored as a raw long; the class attaches no unit or clock source to it.
     */
    private long startTime;
    private int requestCount;
    private int receiveCount;
    private int connectCount;
    private int successCount;
    private int faceOnCount;
    private int faceOffCount;
    private int successFemaleCount;
    private int successMaleCount;
    private int successVideoCount;
    private int successTagCount;
    private int smileSendCount;
    private int smileReceiveCount;
    /**
     * A long, unlike the int counters, so a running sum can pass the int limit of about 2.1
     * billion without wrapping.
     */
    private long totalTimeDuration;
    /**
     * Five bucket counters named for the ranges 0 to 10, 10 to 30, 30 to 60, 60 to 180 and beyond
     * 180; the class never sorts a value into a bucket, so keeping them consistent with
     * totalTimeDuration rests entirely on the caller.
     */
    private int betweenZeroToTenCount;
    private int betweenTenToThirtyCount;
    private int betweenThirtyToSixtyCount;
    private int betweenSixtyToHundrendEightyCount;
    private int beyondHundrendEightyCount;
    /**
     * Null after the no-argument constructor, since no default is supplied anywhere in the class.
     */
    private String requestType;
    /**
     * Primitive, so a session that never had it set reports user id 0 rather than null.
     */
    private long currentUserId;
    // Counters of two-person (pair) rooms, kept beside the one-person ones above.
    private int connectPairCount;
    private int receivePairCount;
    private int successPairCount;

    /**
     * Leaves every counter at zero and id and requestType null, a starting point for building a
     * session up through the setters.
     */
    public MatchSession() {
    }
    
    public int getBetweenSixtyToHundrendEightyCount() {
        return betweenSixtyToHundrendEightyCount;
    }
    
    public int getBetweenTenToThirtyCount() {
        return betweenTenToThirtyCount;
    }
    
    public int getBetweenThirtyToSixtyCount() {
        return betweenThirtyToSixtyCount;
    }
    
    public int getBetweenZeroToTenCount() {
        return betweenZeroToTenCount;
    }
    
    public int getBeyondHundrendEightyCount() {
        return beyondHundrendEightyCount;
    }
    
    public int getConnectCount() {
        return connectCount;
    }
    
    public long getCurrentUserId() {
        return currentUserId;
    }
    
    public int getFaceOffCount() {
        return faceOffCount;
    }
    
    public int getFaceOnCount() {
        return faceOnCount;
    }
    
    public Long getId() {
        return id;
    }
    
    public int getReceiveCount() {
        return receiveCount;
    }
    
    public int getRequestCount() {
        return requestCount;
    }
    
    public String getRequestType() {
        return requestType;
    }
    
    public int getSmileReceiveCount() {
        return smileReceiveCount;
    }
    
    public int getSmileSendCount() {
        return smileSendCount;
    }
    
    public long getStartTime() {
        return startTime;
    }
    
    public int getSuccessCount() {
        return successCount;
    }
    
    public int getSuccessFemaleCount() {
        return successFemaleCount;
    }
    
    public int getSuccessMaleCount() {
        return successMaleCount;
    }
    
    public int getSuccessTagCount() {
        return successTagCount;
    }
    
    public int getSuccessVideoCount() {
        return successVideoCount;
    }
    
    public long getTotalTimeDuration() {
        return totalTimeDuration;
    }
    
    public void setBetweenSixtyToHundrendEightyCount(int betweenSixtyToHundrendEightyCount) {
        this.betweenSixtyToHundrendEightyCount = betweenSixtyToHundrendEightyCount;
    }
    
    public void setBetweenTenToThirtyCount(int betweenTenToThirtyCount) {
        this.betweenTenToThirtyCount = betweenTenToThirtyCount;
    }
    
    public void setBetweenThirtyToSixtyCount(int betweenThirtyToSixtyCount) {
        this.betweenThirtyToSixtyCount = betweenThirtyToSixtyCount;
    }
    
    public void setBetweenZeroToTenCount(int betweenZeroToTenCount) {
        this.betweenZeroToTenCount = betweenZeroToTenCount;
    }
    
    public void setBeyondHundrendEightyCount(int beyondHundrendEightyCount) {
        this.beyondHundrendEightyCount = beyondHundrendEightyCount;
    }
    
    public void setConnectCount(int connectCount) {
        this.connectCount = connectCount;
    }
    
    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }
    
    public void setFaceOffCount(int faceOffCount) {
        this.faceOffCount = faceOffCount;
    }
    
    public void setFaceOnCount(int faceOnCount) {
        this.faceOnCount = faceOnCount;
    }
    
    public void setId(Long id) {
        this.id = id;
    }
    
    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }
    
    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }
    
    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
    
    public void setSmileReceiveCount(int smileReceiveCount) {
        this.smileReceiveCount = smileReceiveCount;
    }
    
    public void setSmileSendCount(int smileSendCount) {
        this.smileSendCount = smileSendCount;
    }
    
    /**
     * The parameter is named time but it writes startTime.
     */
    public void setStartTime(long time) {
        this.startTime = time;
    }
    
    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }
    
    public void setSuccessFemaleCount(int successFemaleCount) {
        this.successFemaleCount = successFemaleCount;
    }
    
    public void setSuccessMaleCount(int successMaleCount) {
        this.successMaleCount = successMaleCount;
    }
    
    public void setSuccessTagCount(int successTagCount) {
        this.successTagCount = successTagCount;
    }
    
    public void setSuccessVideoCount(int successVideoCount) {
        this.successVideoCount = successVideoCount;
    }
    
    public void setTotalTimeDuration(long totalTimeDuration) {
        this.totalTimeDuration = totalTimeDuration;
    }
    
    @Override
    public String toString() {
        // Lists most fields for logging, but requestType and the three pair counters are left out,
        // so those never appear in this string.
        return "MatchSession{" +
                "id=" + id +
                ", startTime=" + startTime +
                ", requestCount=" + requestCount +
                ", receiveCount=" + receiveCount +
                ", connectCount=" + connectCount +
                ", successCount=" + successCount +
                ", faceOnCount=" + faceOnCount +
                ", faceOffCount=" + faceOffCount +
                ", successFemaleCount=" + successFemaleCount +
                ", successMaleCount=" + successMaleCount +
                ", successVideoCount=" + successVideoCount +
                ", successTagCount=" + successTagCount +
                ", smileSendCount=" + smileSendCount +
                ", smileReceiveCount=" + smileReceiveCount +
                ", totalTimeDuration=" + totalTimeDuration +
                ", betweenZeroToTenCount=" + betweenZeroToTenCount +
                ", betweenTenToThirtyCount=" + betweenTenToThirtyCount +
                ", betweenThirtyToSixtyCount=" + betweenThirtyToSixtyCount +
                ", betweenSixtyToHundrendEightyCount=" + betweenSixtyToHundrendEightyCount +
                ", beyondHundrendEightyCount=" + beyondHundrendEightyCount +
                ", currentUserId=" + currentUserId +
                '}';
    }
    
    /**
     * Assigns twenty-two fields in declaration order; many adjacent parameters are ints, so two
     * swapped arguments still compile and silently land in the wrong counters.
     */
    public MatchSession(Long id, long startTime, int requestCount, int receiveCount,
            int connectCount, int successCount, int faceOnCount, int faceOffCount,
            int successFemaleCount, int successMaleCount, int successVideoCount,
            int successTagCount, int smileSendCount, int smileReceiveCount,
            long totalTimeDuration, int betweenZeroToTenCount,
            int betweenTenToThirtyCount, int betweenThirtyToSixtyCount,
            int betweenSixtyToHundrendEightyCount, int beyondHundrendEightyCount,
            String requestType, long currentUserId) {
        this.id = id;
        this.startTime = startTime;
        this.requestCount = requestCount;
        this.receiveCount = receiveCount;
        this.connectCount = connectCount;
        this.successCount = successCount;
        this.faceOnCount = faceOnCount;
        this.faceOffCount = faceOffCount;
        this.successFemaleCount = successFemaleCount;
        this.successMaleCount = successMaleCount;
        this.successVideoCount = successVideoCount;
        this.successTagCount = successTagCount;
        this.smileSendCount = smileSendCount;
        this.smileReceiveCount = smileReceiveCount;
        this.totalTimeDuration = totalTimeDuration;
        this.betweenZeroToTenCount = betweenZeroToTenCount;
        this.betweenTenToThirtyCount = betweenTenToThirtyCount;
        this.betweenThirtyToSixtyCount = betweenThirtyToSixtyCount;
        this.betweenSixtyToHundrendEightyCount = betweenSixtyToHundrendEightyCount;
        this.beyondHundrendEightyCount = beyondHundrendEightyCount;
        this.requestType = requestType;
        this.currentUserId = currentUserId;
    }

    /**
     * The pair counters are reachable only through these accessors, since neither constructor
     * takes them.
     */
    public int getConnectPairCount() {
        return connectPairCount;
    }

    public void setConnectPairCount(int connectPairCount) {
        this.connectPairCount = connectPairCount;
    }

    public int getReceivePairCount() {
        return receivePairCount;
    }

    public void setReceivePairCount(int receivePairCount) {
        this.receivePairCount = receivePairCount;
    }

    public int getSuccessPairCount() {
        return successPairCount;
    }

    public void setSuccessPairCount(int successPairCount) {
        this.successPairCount = successPairCount;
    }
}
