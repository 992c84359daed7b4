/*
 * Response carrying the form needed to upload a report file: an UploadRequest with the URL, HTTP
 * method, encoding type and a FormData of form fields. The caller reads these values through the
 * getters and builds the upload from them. The setters also allow the same structure to be filled
 * in code.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.data.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class GetReportUploadReponse extends BaseResponse {
    @SerializedName("upload_request")
    private UploadRequest uploadRequest;

    /**
     * Null when the response has no upload_request object.
     */
    public UploadRequest getUploadRequest() {
        return uploadRequest;
    }

    public void setUploadRequest(UploadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
    }

    /**
     * These fields have no SerializedName, so Gson matches enctype, formData, method and url by
     * their exact field names.
     */
    public static class UploadRequest {

        private String enctype;
        /**
         * Holds the fields to send with the upload form. It is null when the response leaves out
         * formData.
         */
        private FormData formData;
        private String method;
        private String url;

        public String getEnctype() {
            return enctype;
        }

        public FormData getFormData() {
            return formData;
        }

        public String getMethod() {
            return method;
        }

        public String getUrl() {
            return url;
        }

        public void setEnctype(String enctype) {
            this.enctype = enctype;
        }

        public void setFormData(FormData formData) {
            this.formData = formData;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The X-Amz-* fields follow the names used by an S3 signed POST upload. There, the
         * credential, date, policy and signature must be sent exactly as received for the upload
         * to be accepted.
         */
        public static class FormData {

            /**
             * acl, key and Policy are mapped by field name, so the JSON keys must match exactly,
             * including the capital P in Policy.
             */
            private String acl;
            /**
             * Hyphenated JSON keys cannot be Java names, so SerializedName maps them onto these
             * fields.
             */
            @SerializedName("Content-Type")
            private String ContentType;
            private String key;
            private String Policy;
            @SerializedName("X-Amz-Algorithm")
            private String XAmzAlgorithm;
            @SerializedName("X-Amz-Credential")
            private String XAmzCredential;
            @SerializedName("X-Amz-Date")
            private String XAmzDate;
            @SerializedName("X-Amz-Signature")
            private String XAmzSignature;
            /**
             * The x-amz-meta-* fields carry the reported id, reporter id, room id and type as
             * metadata strings sent along with the upload.
             */
            @SerializedName("x-amz-meta-reported_id")
            private String xamzmetareportedId;
            @SerializedName("x-amz-meta-reporter_id")
            private String xamzmetareporterId;
            @SerializedName("x-amz-meta-room_id")
            private String xamzmetaroomId;
            @SerializedName("x-amz-meta-type")
            private String xamzmetatype;

            /**
             * Every getter and setter below passes the value straight through, with no checks or
             * defaults.
             */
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

            /**
             * The setter parameters reuse the capitalised field names, so this is needed to reach
             * the field rather than the parameter.
             */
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
