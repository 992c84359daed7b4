/*
 * Carries an answer submission as a Gson-serialized body: agent, route and answer indices, the
 * target user id and an optional message.
 */
package com.quasaza.chacha.app.data.request

import com.google.gson.annotations.SerializedName

/**
 * token is only a constructor parameter, forwarded to BaseRequest rather than stored here.
 */
class SubmitAnswerRequest(token: String? = null,
                          @SerializedName("agent_id")
                          var agentId: String?,
                          @SerializedName("route_index")
                          var routeIndex: Int?,
                          @SerializedName("answer_index")
                          var answerIndex: Int?,
                          @SerializedName("target_uid")
                          var targetUid: Long?,
                          var msg: String? = null) :BaseRequest(token)
