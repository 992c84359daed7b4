/*
 * Runs an on-device TFLite image classifier over a bitmap and reduces the top category to one
 * review score for a ClassifierListener. parseResponse hands the account response to a
 * THunterMinorDataTask. When it reports a download, that callback stores modelFile and builds the
 * classifier. classify also builds the classifier lazily if it is still null, and reports onError
 * when no image, classifier or model file is available. The fields threshold, maxResults and
 * numThreads feed the classifier options, and all state lives in this singleton object.
 */
package com.quasaza.chacha.app.modules.phunter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.SystemClock
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse
import com.quasaza.chacha.app.util.ListUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.slf4j.LoggerFactory
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.task.core.BaseOptions
import org.tensorflow.lite.task.vision.classifier.Classifications
import org.tensorflow.lite.task.vision.classifier.ImageClassifier
import java.io.File

@NBSInstrumented
object THunterMinorHelper {
    private val logger = LoggerFactory.getLogger(THunterMinorHelper::class.java)
    /**
     * Categories scoring below this are dropped by the classifier through setScoreThreshold.
     */
    private var threshold = 0.5f
    private var numThreads = 2
    private var maxResults = 3
    private var retryCount = 0
    private var classifier: ImageClassifier? = null
    private var dataTask: THunterMinorDataTask? = null
    private var modelFile: File? = null

    /**
     * Decodes the given file into an ARGB_8888 bitmap; a null file or a decode exception yields
     * null, which classify then reports as onError.
     */
    private fun decodeBitmap(modelFile: File?): Bitmap? {
        if (null == modelFile) return null
        return try {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            NBSBitmapFactoryInstrumentation.decodeFile(modelFile.path, options)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null

        }
    }

    /**
     * Without a model file the current classifier is left as it is.
     */
    private fun createClassifier() {
        if (null == modelFile) {
            logger.debug("model file is null")
            return
        }

        var optionsBuilder =
            ImageClassifier.ImageClassifierOptions.builder().setScoreThreshold(threshold).setMaxResults(maxResults)

        val baseOptionsBuilder = BaseOptions.builder().setNumThreads(numThreads)
        // The GPU delegate is requested only when retryCount equals 2; otherwise inference uses
        // numThreads CPU threads.
        if (retryCount == 2) {
            baseOptionsBuilder.useGpu()
        }

        optionsBuilder.setBaseOptions(baseOptionsBuilder.build())

        try {
            // The old classifier is closed and cleared first, so if creation throws, classifier
            // stays null and the next classify call tries to build it again.
            classifier?.close()
            classifier = null
            classifier = ImageClassifier.createFromFileAndOptions(modelFile!!, optionsBuilder.build())
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Reports through the nullable listener; any exception along the way is recorded to
     * Crashlytics and reported as onError.
     */
    fun classify(image: Bitmap?, listener: ClassifierListener?) {
        try {
            if (null == classifier) {
                logger.debug("classify imageClassifier is null")
                createClassifier()
            }

            if (null == image || null == classifier || null == modelFile) {
                logger.debug("classify image:{}, imageClassifier:{}, modelFile:{}", null == image, null == classifier, null == modelFile)
                listener?.onError()
                return
            }

            // The measured time covers the bitmap-to-TensorImage conversion as well as the
            // classify call.
            val inferenceTime = SystemClock.uptimeMillis()
            val tensorImage = TensorImage.fromBitmap(image)

            var results: MutableList<Classifications>? = null
            if(null != classifier){
                results = classifier!!.classify(tensorImage)
            }

            val classifyEndTime = SystemClock.uptimeMillis() - inferenceTime

            // With a 0.5 score threshold, an image where no category reaches it gives no
            // categories, and the listener then gets onError.
            if (ListUtil.isEmpty(results) || null == results!![0]
                    || results[0].categories == null || results[0].categories.isEmpty()) {
                listener?.onError()
                return
            }

            // only the first category is reported
            val category = results[0].categories.firstOrNull() ?: run {
                listener?.onError()
                return
            }
            logger.debug("category:{}, inferenceTime:{}", category, classifyEndTime)
            // a "pass" score is inverted so the listener always receives a review score
            if ("review" == category.label) {
                listener?.onResult(category.score, classifyEndTime)
            } else if ("pass" == category.label) {
                // For example, a "pass" score of 0.8 becomes a review score of 0.2.
                listener?.onResult(1 - category.score, classifyEndTime)
            } else {
                // Any label other than "review" or "pass" is treated as an error.
                listener?.onError()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            listener?.onError()
        }

    }


    /**
     * A file that cannot be decoded gives a null bitmap, which classify reports as onError.
     */
    fun classifyFile(file: File, listener: ClassifierListener?){
        val bitmap = decodeBitmap(file)
        classify(bitmap, listener)
    }

    /**
     * The first call creates the task. Later calls cancel its running job and reuse the same task,
     * so execute starts a new job for the latest response.
     */
    fun parseResponse(getAccountInfoResponse: GetAccountInfoResponse) {
        if(dataTask != null){
            dataTask?.cancel()
        } else {
            dataTask = THunterMinorDataTask(object : THunterMinorDataTask.CallBack {
                override fun onDownloaded(file: File?) {
                    logger.debug("download model success:{}", file?.absoluteFile)
                    // modelFile is set before createClassifier because that method reads it and
                    // returns early when it is null.
                    modelFile = file
                    createClassifier()
                }

                override fun onError() {
                    logger.debug("download error")
                }
            })
        }
        dataTask?.execute(getAccountInfoResponse)
    }

    interface ClassifierListener {
        fun onResult(reviewScore:Float, inferenceTime: Long)
        fun onError()
    }

}
