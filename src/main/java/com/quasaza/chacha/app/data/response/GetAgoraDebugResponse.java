/*
 * Response that hands the client upload instructions: one LogUploadRequest under
 * log_upload_request and a list of ImageUploadRequest under images_upload_request. Each
 * instruction carries a url, an HTTP method, an enctype and a FormData object of ready-made form
 * fields, including X-Amz-* signing values and x-amz-meta-* metadata. The two instruction classes
 * and their FormData classes have the same fields but are separate types, so a helper written for
 * one FormData does not accept the other. The outer classes expose only getters, while FormData
 * also has setters that let a caller edit fields after parsing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAgoraDebugResponse extends BaseResponse {
    /**
     * Upload target for the log; enctype, method and url carry no SerializedName, so their JSON
     * keys come from the field names under the Gson naming policy in use.
     */
    public static class LogUploadRequest {
        private String enctype;
        /**
         * Form fields to send along with the upload; null if the response leaves out formData.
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

        public static class FormData {
            private String acl;
            /**
             * The field starts with a capital C, but the annotation makes the JSON key
             * Content-Type, with its dash.
             */
            @SerializedName("Content-Type")
            private String ContentType;
            private String key;
            /**
             * No annotation, so under Gson's default naming the key is Policy with a capital P,
             * unlike the lower-case acl and key.
             */
            private String Policy;
            @SerializedName("X-Amz-Algorithm")
            private String XAmzAlgorithm;
            @SerializedName("X-Amz-Credential")
            private String XAmzCredential;
            @SerializedName("X-Amz-Date")
            private String XAmzDate;
            /**
             * Each X-Amz-* value arrives from the server as text; this class stores it and never
             * parses or checks it.
             */
            @SerializedName("X-Amz-Signature")
            private String XAmzSignature;
            /**
             * Metadata fields use lower-case x-amz-meta-* keys with underscores; the getter names
             * drop the dashes and underscores, so getXamzmetaroomId returns the x-amz-meta-room_id
             * value.
             */
            @SerializedName("x-amz-meta-resource_type")
            private String xamzmetaresourceType;
            @SerializedName("x-amz-meta-room_id")
            private String xamzmetaroomId;
            @SerializedName("x-amz-meta-type")
            private String xamzmetatype;
            @SerializedName("x-amz-meta-user_id")
            private String xamzmetauserId;

            public String getAcl() {
                return acl;
            }

            public String getContentType() {
                return ContentType;
            }

            /**
             * Returns the value of the key form field exactly as parsed.
             */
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

            public String getXamzmetaresourceType() {
                return xamzmetaresourceType;
            }

            public String getXamzmetaroomId() {
                return xamzmetaroomId;
            }

            public String getXamzmetatype() {
                return xamzmetatype;
            }

            public String getXamzmetauserId() {
                return xamzmetauserId;
            }

            /**
             * The setters write the same fields Gson fills, so a value set here replaces the
             * parsed one.
             */
            public void setAcl(String acl) {
                this.acl = acl;
            }

            /**
             * Assigns without this because the parameter is contentType and the field is
             * ContentType; Java tells them apart by case.
             */
            public void setContentType(String contentType) {
                ContentType = contentType;
            }

            public void setKey(String key) {
                this.key = key;
            }

            /**
             * Same case-only distinction as above: parameter policy, field Policy.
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

            public void setXamzmetaresourceType(String xamzmetaresourceType) {
                this.xamzmetaresourceType = xamzmetaresourceType;
            }

            public void setXamzmetaroomId(String xamzmetaroomId) {
                this.xamzmetaroomId = xamzmetaroomId;
            }

            public void setXamzmetatype(String xamzmetatype) {
                this.xamzmetatype = xamzmetatype;
            }

            public void setXamzmetauserId(String xamzmetauserId) {
                this.xamzmetauserId = xamzmetauserId;
            }
        }
    }

    /**
     * Upload target for one image; same fields and key rules as LogUploadRequest, but its FormData
     * is a separate nested type.
     */
    public static class ImageUploadRequest {
        private String enctype;
        /**
         * Form fields for this image; same shape as the log upload's FormData but a distinct
         * class.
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

        /**
         * Same field-to-key mapping as LogUploadRequest.FormData, kept as its own class.
         */
        public static class FormData {
            private String acl;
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
            @SerializedName("x-amz-meta-resource_type")
            private String xamzmetaresourceType;
            @SerializedName("x-amz-meta-room_id")
            private String xamzmetaroomId;
            @SerializedName("x-amz-meta-type")
            private String xamzmetatype;
            @SerializedName("x-amz-meta-user_id")
            private String xamzmetauserId;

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

            public String getXamzmetaresourceType() {
                return xamzmetaresourceType;
            }

            public String getXamzmetaroomId() {
                return xamzmetaroomId;
            }

            public String getXamzmetatype() {
                return xamzmetatype;
            }

            public String getXamzmetauserId() {
                return xamzmetauserId;
            }

            public void setAcl(String acl) {
                this.acl = acl;
            }

            public void setContentType(String contentType) {
                ContentType = contentType;
            }

            public void setKey(String key) {
                this.key = key;
            }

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

            public void setXamzmetaresourceType(String xamzmetaresourceType) {
                this.xamzmetaresourceType = xamzmetaresourceType;
            }

            public void setXamzmetaroomId(String xamzmetaroomId) {
                this.xamzmetaroomId = xamzmetaroomId;
            }

            public void setXamzmetatype(String xamzmetatype) {
                this.xamzmetatype = xamzmetatype;
            }

            public void setXamzmetauserId(String xamzmetauserId) {
                this.xamzmetauserId = xamzmetauserId;
            }
        }
    }

    /**
     * One entry per image upload, in the order the server lists them; null when the key is absent,
     * and an empty list when the server sends an empty array.
     */
    @SerializedName("images_upload_request")
    private List<ImageUploadRequest> mImageUploadRequest;
    /**
     * A single log upload target rather than a list.
     */
    @SerializedName("log_upload_request")
    private LogUploadRequest mLogUploadRequest;

    /**
     * Returns the parsed list itself, so edits by a caller change what later calls see.
     */
    public List<ImageUploadRequest> getImageUploadRequest() {
        return mImageUploadRequest;
    }

    /**
     * Null when log_upload_request is absent from the response.
     */
    public LogUploadRequest getLogUploadRequest() {
        return mLogUploadRequest;
    }
}
