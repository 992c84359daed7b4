package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Where to upload the female-certification photo: the storage URL and the form fields the upload
 * must carry, as the server sends them.
 */
public class GetFemaleCertifyResponse extends BaseResponse {

    @SerializedName("upload_request")
    private UploadRequest uploadRequest;

    public UploadRequest getUploadRequest() {
        return uploadRequest;
    }

    public void setUploadRequest(UploadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
    }

    public static class UploadRequest {
        private String url;
        private String method;
        private String enctype;
        private Map<String, String> formData;

        public String getUrl() {
            return url;
        }

        public String getMethod() {
            return method;
        }

        public String getEnctype() {
            return enctype;
        }

        public Map<String, String> getFormData() {
            return formData;
        }
    }
}
