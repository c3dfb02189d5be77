/*
 * Runs an SMS purchase on a worker thread in three stages: get a token from the server, send the
 * item id and token by SMS, then ask the server to confirm. Each server request is polled every 50
 * ms until XPlayer reports it handled. Failures show dialog 5; a confirmed purchase saves payment
 * type 0 and sends the handler 0 under key 35.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML.iab;

import android.os.Bundle;

import com.solsatra.android.GAND.GloftWBHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftWBHP.GLiveHTML.GLUtils.XPlayer;

class PurchaseTokenRunnable implements Runnable {
   final String id;
   final GLOFTHelper helper;

   PurchaseTokenRunnable(GLOFTHelper helper, String id) {
      this.helper = helper;
      this.id = id;
   }

   @Override
   public void run() {
      // Any exception that escapes the stages ends the thread with no dialog and no report.
      try {
         boolean purchasePending = true;
         String token = "";
         // Starts at 1 and rises after each failed token request; the third failure makes it 4,
         // which shows the dialog and ends the loop.
         int tokenAttempt = 1;
         boolean tokenReceived = false;

         // Request a purchase token, at most three attempts
         while (!tokenReceived && tokenAttempt <= 3) {
            GLOFTHelper.mXPlayer.sendPSMSTokenRequest(GLOFTHelper.mCurrentId);

            // The wait has no upper bound; it ends only when the handle call returns true.
            while (!GLOFTHelper.mXPlayer.handlePSMSTokenRequest()) {
               try {
                  Thread.sleep(50L);
               } catch (Exception e) {
               }
            }

            // Any nonzero code counts as a failed attempt, with a 2 s pause before the next
            // request.
            if (XPlayer.getLastErrorCode() != 0) {
               try {
                  Thread.sleep(2000L);
               } catch (Exception e) {
               }

               if (++tokenAttempt > 3) {
                  this.helper.showDialog(5, this.id);
               }
               continue;
            }

            token = XPlayer.getLastErrorCodeString();
            tokenReceived = true;
         }

         // When every token attempt has failed, the dialog was already shown in the loop and
         // nothing more is done.
         if (tokenReceived) {
            SMS sms = new SMS(GLOFTHelper.mDevice);
            sms.SendPurchaseMessage(GLOFTHelper.GetItemId(), token);

            while (!sms.isCompleted() && !sms.isFail()) {
            }

            if (sms.isFail()) {
               this.helper.showDialog(5, this.id);
            } else {
               int purchaseAttempt = 1;

               // Confirm the purchase; only the result value 2 counts against the five attempts
               while (purchasePending && purchaseAttempt <= 5) {
                  GLOFTHelper.mXPlayer.sendPSMSPurchaseRequest(GLOFTHelper.mCurrentId, token);

                  while (!GLOFTHelper.mXPlayer.handlePSMSPurchaseRequest()) {
                     try {
                        Thread.sleep(50L);
                     } catch (Exception e) {
                     }
                  }

                  // Any nonzero code except -100 is final: after 2 s the dialog is shown and the
                  // loop stops without retrying.
                  if (XPlayer.getLastErrorCode() != 0 && XPlayer.getLastErrorCode() != -100) {
                     try {
                        Thread.sleep(2000L);
                     } catch (Exception e) {
                     }

                     this.helper.showDialog(5, this.id);
                     purchasePending = false;
                     continue;
                  }

                  // Code -100 skips the result checks, so the request is resent at once without
                  // counting an attempt.
                  if (XPlayer.getLastErrorCode() != -100) {
                     // Result value 2 is retried after 2 s; five such results raise the count from
                     // 1 to 6, which shows the dialog and stops.
                     if (XPlayer.getLastErrorCodeString().equals(GLOFTHelper.mXPlayer.GetResultValue(2))) {
                        if (++purchaseAttempt > 5) {
                           this.helper.showDialog(5, this.id);
                           purchasePending = false;
                        }

                        try {
                           Thread.sleep(2000L);
                           continue;
                        } catch (Exception e) {
                           continue;
                        }
                     }

                     // A result that is neither value 0 nor value 1 is resent at once without
                     // being counted; either of those two confirms the purchase.
                     if (!XPlayer.getLastErrorCodeString().equals(GLOFTHelper.mXPlayer.GetResultValue(0)) && !XPlayer.getLastErrorCodeString().equals(GLOFTHelper.mXPlayer.GetResultValue(1))) {
                        continue;
                     }

                     Bundle bundle = new Bundle();
                     bundle.putInt(InAppBilling.a(0, 34), 2);
                     bundle.putByteArray(InAppBilling.a(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
                     bundle.putByteArray(InAppBilling.a(0, 39), GLOFTHelper.mCurrentId != null ? GLOFTHelper.mCurrentId.getBytes() : null);
                     bundle.putByteArray(InAppBilling.a(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
                     bundle.putByteArray(InAppBilling.a(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
                     bundle.putInt(InAppBilling.a(0, 36), 1);
                     bundle.putInt(InAppBilling.a(0, 35), 0);
                     SUtils.getLManager().SaveUserPaymentType(0);
                     purchasePending = false;

                     // Hand the result bundle to a handler looked up by name
                     try {
                        // Failures of the lookup or the call are ignored; purchasePending is
                        // already false, so the loop ends either way.
                        Class.forName(InAppBilling.a(5, 111)).getMethod(InAppBilling.a(0, 121), Bundle.class).invoke(null, bundle);
                        purchasePending = false;
                     } catch (Exception e) {
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
      }
   }
}
