/*
 * Serializable recording info that MathBean carries as ext: an mp4 reference and smile and face
 * scores, with getters and setters.
 */
package com.quasaza.chacha.data.bean;

import java.io.Serializable;

// 视频录制信息
public class UserVideoRecordData implements Serializable {

	public String mp4;
	/**
	 * Boxed Float, so smile and face can be null, and unboxing a null throws.
	 */
	public Float smile;
	public Float face;

	public String getMp4() {
		return mp4;
	}

	public void setMp4(String mp4) {
		this.mp4 = mp4;
	}

	public Float getSmile() {
		return smile;
	}

	public void setSmile(Float smile) {
		this.smile = smile;
	}

	public Float getFace() {
		return face;
	}

	public void setFace(Float face) {
		this.face = face;
	}

}
