/*
 * Holds one signed upload target for a report: the URL, the HTTP method, the encoding type and a
 * fixed set of form fields to send with the file. Gson fills the nested UploadRequest and FormData
 * from "upload_request". Fields without an annotation take their JSON key from the field name
 * under Gson's default naming. The X-Amz and Policy names match the form fields of an Amazon S3
 * browser-based POST. The x-amz-meta entries carry report details (reported id, reporter id, room
 * id and type) as object metadata. Every member is a plain getter or setter, so values pass
 * through unchanged.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetReportUploadReponse extends BaseResponse {

    /**
     * Null when the server sends no "upload_request" object, so callers must check it before
     * reading its parts.
     */
    @SerializedName("upload_request")
    private UploadRequest uploadRequest;

    public UploadRequest getUploadRequest() {
        return uploadRequest;
    }

    public void setUploadRequest(UploadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
    }

    /**
     * Each property is read and written as it is; url, method and enctype come from JSON keys with
     * the same names.
     */
    public static class UploadRequest {

        private String url;
        private String method;
        private String enctype;
        /**
         * Comes from the "formData" key. Unlike the map used for multi-picture uploads, only the
         * keys declared in FormData are kept, and Gson drops any other keys in the JSON.
         */
        private FormData formData;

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

        public FormData getFormData() {
            return formData;
        }

        public void setFormData(FormData formData) {
            this.formData = formData;
        }

        /**
         * Each annotated field maps one exact form field name, including case and hyphens. The
         * server's key must match character for character, or the field stays null.
         */
        public static class FormData {

            @SerializedName("Content-Type")
            private String ContentType;
            @SerializedName("X-Amz-Credential")
            private String XAmzCredential;
            @SerializedName("X-Amz-Algorithm")
            private String XAmzAlgorithm;
            @SerializedName("X-Amz-Date")
            private String XAmzDate;
            @SerializedName("X-Amz-Signature")
            private String XAmzSignature;
            @SerializedName("Policy")
            private String Policy;
            /**
             * acl and key have no annotation, so their JSON keys are "acl" and "key".
             */
            private String acl;
            private String key;
            /**
             * The four x-amz-meta fields hold report details as strings, even the ids.
             */
            @SerializedName("x-amz-meta-reported_id")
            private String xamzmetareportedId;
            @SerializedName("x-amz-meta-reporter_id")
            private String xamzmetareporterId;
            @SerializedName("x-amz-meta-room_id")
            private String xamzmetaroomId;
            @SerializedName("x-amz-meta-type")
            private String xamzmetatype;

            public FormData() {
            }

            public String getAcl() {
                return acl;
            }

            public String getContentType() {
                return ContentType;
            }

            public String getKey() {
                return key;
            }

            public String getPolicy() {
                return Policy;
            }

            public String getXAmzAlgorithm() {
                return XAmzAlgorithm;
            }

            public String getXAmzCredential() {
                return XAmzCredential;
            }

            public String getXAmzDate() {
                return XAmzDate;
            }

            public String getXAmzSignature() {
                return XAmzSignature;
            }

            public String getXamzmetareportedId() {
                return xamzmetareportedId;
            }

            public String getXamzmetareporterId() {
                return xamzmetareporterId;
            }

            public String getXamzmetaroomId() {
                return xamzmetaroomId;
            }

            public String getXamzmetatype() {
                return xamzmetatype;
            }

            public void setAcl(String acl) {
                this.acl = acl;
            }

            public void setContentType(String ContentType) {
                this.ContentType = ContentType;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setPolicy(String Policy) {
                this.Policy = Policy;
            }

            public void setXAmzAlgorithm(String XAmzAlgorithm) {
                this.XAmzAlgorithm = XAmzAlgorithm;
            }

            public void setXAmzCredential(String XAmzCredential) {
                this.XAmzCredential = XAmzCredential;
            }

            public void setXAmzDate(String XAmzDate) {
                this.XAmzDate = XAmzDate;
            }

            public void setXAmzSignature(String XAmzSignature) {
                this.XAmzSignature = XAmzSignature;
            }

            public void setXamzmetareportedId(String xamzmetareportedId) {
                this.xamzmetareportedId = xamzmetareportedId;
            }

            public void setXamzmetareporterId(String xamzmetareporterId) {
                this.xamzmetareporterId = xamzmetareporterId;
            }

            public void setXamzmetaroomId(String xamzmetaroomId) {
                this.xamzmetaroomId = xamzmetaroomId;
            }

            public void setXamzmetatype(String xamzmetatype) {
                this.xamzmetatype = xamzmetatype;
            }
        }
    }
}
