/*
 * Describes a form upload that the server hands back. An UploadRequest gives the target url, the
 * HTTP method and the encoding type, and its FormData holds the form fields to send with the file.
 * Gson reads the whole structure from the "upload_request" object. @SerializedName maps JSON keys
 * that cannot be Java names, such as the hyphenated X-Amz-* signing fields and the x-amz-meta-*
 * metadata keys. Setters let a caller build or adjust part of the same structure by hand.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetMonitoringUploadReponse extends BaseResponse {

    /**
     * Nested object under "upload_request"; Gson leaves it null when that key is absent.
     */
    @SerializedName("upload_request")
    private UploadRequest uploadRequest;

    public UploadRequest getUploadRequest() {
        return uploadRequest;
    }

    /**
     * Lets a caller attach an UploadRequest built or changed outside of parsing.
     */
    public void setUploadRequest(UploadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
    }

    public static class UploadRequest {
        private String enctype;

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

        public static class FormData {
            private String acl;

            private String key;

            /**
             * The signing fields need explicit names because their keys contain hyphens, which
             * Java identifiers cannot hold.
             */
            @SerializedName("X-Amz-Credential")
            private String XAmzCredential;

            @SerializedName("X-Amz-Algorithm")
            private String XAmzAlgorithm;

            @SerializedName("X-Amz-Date")
            private String XAmzDate;

            private String Policy;

            @SerializedName("X-Amz-Signature")
            private String XAmzSignature;

            @SerializedName("Content-Type")
            private String ContentType;

            /**
             * The metadata fields are split: this one is declared here and the rest after the
             * getters, which makes no difference to Gson.
             */
            @SerializedName("x-amz-meta-type")
            private String xamzmetatype;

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

            /**
             * Room id, sexy score, porn score, reason and reported user id have getters but no
             * setters, so only Gson can fill them.
             */
            public String getXamzRoomId() {
                return xamzRoomId;
            }

            public String getXamzmetaSexyScore() {
                return xamzmetaSexyScore;
            }

            public String getXamzmetamonitoring_type() {
                return xamzmetamonitoring_type;
            }

            public String getXamzmetapornScore() {
                return xamzmetapornScore;
            }

            public String getXamzmetatype() {
                return xamzmetatype;
            }

            public String getXamzmetauserId() {
                return xamzmetauserId;
            }

            public String getXamzreason() {
                return xamzreason;
            }

            public String getXamzreporteduserid() {
                return xamzreporteduserid;
            }

            /**
             * Declared after the getters that return them, which Java allows because fields are
             * visible across the whole class body.
             */
            @SerializedName("x-amz-meta-monitoring_type")
            private String xamzmetamonitoring_type;

            @SerializedName("x-amz-meta-porn_score")
            private String xamzmetapornScore;

            @SerializedName("x-amz-meta-sexy_score")
            private String xamzmetaSexyScore;

            @SerializedName("x-amz-meta-user_id")
            private String xamzmetauserId;

            @SerializedName("x-amz-meta-room_id")
            private String xamzRoomId;

            @SerializedName("x-amz-meta-reason")
            private String xamzreason;

            @SerializedName("x-amz-meta-reported_user_id")
            private String xamzreporteduserid;

            public void setAcl(String acl) {
                this.acl = acl;
            }

            /**
             * Assigns without "this." because the capitalised field ContentType differs from the
             * lower-case parameter, so nothing is shadowed.
             */
            public void setContentType(String contentType) {
                ContentType = contentType;
            }

            public void setKey(String key) {
                this.key = key;
            }

            /**
             * Same pattern as setContentType: the field Policy and the parameter policy differ
             * only by case.
             */
            public void setPolicy(String policy) {
                Policy = policy;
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

            /**
             * Only three of the metadata fields (monitoring type, type and user id) can be set by
             * hand.
             */
            public void setXamzmetamonitoring_type(String xamzmetamonitoring_type) {
                this.xamzmetamonitoring_type = xamzmetamonitoring_type;
            }

            public void setXamzmetatype(String xamzmetatype) {
                this.xamzmetatype = xamzmetatype;
            }

            public void setXamzmetauserId(String xamzmetauserId) {
                this.xamzmetauserId = xamzmetauserId;
            }

            /**
             * Prints eleven of the sixteen fields. The porn score, sexy score, room id, reason and
             * reported user id are left out.
             */
            @Override
            public String toString() {
                return "FormData{" +
                        "acl='" + acl + '\'' +
                        ", key='" + key + '\'' +
                        ", XAmzCredential='" + XAmzCredential + '\'' +
                        ", XAmzAlgorithm='" + XAmzAlgorithm + '\'' +
                        ", XAmzDate='" + XAmzDate + '\'' +
                        ", Policy='" + Policy + '\'' +
                        ", XAmzSignature='" + XAmzSignature + '\'' +
                        ", ContentType='" + ContentType + '\'' +
                        ", xamzmetatype='" + xamzmetatype + '\'' +
                        ", xamzmetamonitoring_type='" + xamzmetamonitoring_type + '\'' +
                        ", xamzmetauserId='" + xamzmetauserId + '\'' +
                        '}';
            }
        }

    }
}
