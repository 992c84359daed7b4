/*
 * Holds one signed upload target per image under "images_upload_request": URL, HTTP method,
 * encoding type and form fields. Form fields are kept as a string map, so whatever keys the server
 * sends are carried through without a fixed class.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class MultiPicturesUploadResponse extends BaseResponse {


    @SerializedName("images_upload_request")
    private List<UploadRequest> mUploadRequestList;

    /**
     * The list's order and size follow the JSON array.
     */
    public List<UploadRequest> getUploadRequestList() {
        return mUploadRequestList;
    }

    public static class UploadRequest {

        private String url;
        private String method;
        private String enctype;
        /**
         * Read from the "formData" key under Gson's default naming, and null when that key is
         * absent.
         */
        private Map<String, String> formData;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getEnctype() {
            return enctype;
        }

        public void setEnctype(String enctype) {
            this.enctype = enctype;
        }

        public Map<String, String> getFormData() {
            return formData;
        }

        public void setFormData(Map<String, String> formData) {
            this.formData = formData;
        }

    }
}
