/*
 * Logs each stage of a one-to-one message send reported by the IM SDK at debug level through the
 * TxImHelper logger, and does nothing else.
 */
package com.quasaza.chacha.app.helper;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

class C2CTextMessageSendLogCallback implements V2TIMSendCallback<V2TIMMessage> {
   /**
    * Set by the caller before the send. Only onError reads it, so a failed send can be traced to
    * its receiver; a null value is logged as is.
    */
   String receiverUid;

   @Override
   public void onProgress(int progress) {
      TxImHelper.logger.debug("TxImMessage sendC2CTextMessage onProgress() progress : {}",progress);
   }

   @Override
   public void onSuccess(V2TIMMessage v2TIMMessage) {
      TxImHelper.logger.debug("TxImMessage sendC2CTextMessage onSuccess() v2TIMMessage : {}",v2TIMMessage.getCustomElem());
   }

   @Override
   public void onError(int code, String desc) {
      TxImHelper.logger.debug("TxImMessage sendC2CTextMessage onError() code : {}  desc : {}  receiverUid:{}",code,desc,receiverUid);
   }
}
