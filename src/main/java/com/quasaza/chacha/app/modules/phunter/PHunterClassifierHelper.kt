/*
 * Scores images with a downloaded TensorFlow Lite image classifier and reports how likely each
 * image needs review. updateModel runs a PHunterClassifierDataTask whose success stores modelFile
 * and rebuilds the classifier. classify builds the classifier lazily when it is missing, then
 * reports either a score with inference time or onError through ClassifierListener. All state
 * lives in this singleton's fields, so classify fails with onError until a model download has
 * succeeded.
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
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.label.Category
import org.tensorflow.lite.task.core.BaseOptions
import org.tensorflow.lite.task.vision.classifier.ImageClassifier

@NBSInstrumented
object PHunterClassifierHelper {

    private val logger: Logger = LoggerFactory.getLogger(PHunterClassifierHelper::class.java);

    // Created lazily once a model file is available.
    private var imageClassifier: ImageClassifier? = null

    private var dataTask: PHunterClassifierDataTask? = null

    /**
     * This is assigned only in the data task's success callback. Until then, createClassifier
     * returns early and classify reports errors.
     */
    private var modelFile: File? = null

    // Initialize PHunter image classifier parameters.
    private var scoreThreshold = 0.5f

    private var numThreads = 2
    private var maxResults = 3
    /**
     * Only the value 2 switches the classifier to the GPU. Any other value keeps the default base
     * options.
     */
    private var delegate = 0

    interface ClassifierListener {

        fun onResult(reviewScore: Float, inferenceTime: Long)

        fun onError()
    }

    /**
     * Returns null for a null file or a decode exception, which is recorded to Crashlytics.
     * decodeFile can also return null for an unreadable image, and classify treats any null as an
     * error.
     */
    private fun decodeBitmap(image: File?): Bitmap? {
        if (image == null) {
            return null
        }
        try {
            // Decode the image file into an ARGB_8888 Bitmap
            val options: BitmapFactory.Options = BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            return NBSBitmapFactoryInstrumentation.decodeFile(image.path, options)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return null
        }
    }

    /**
     * Builds the classifier from the threshold, result-count, thread and delegate fields, then
     * replaces any previous instance. If creation throws, the exception is recorded and
     * imageClassifier remains null.
     */
    private fun createClassifier() {
        if (modelFile == null) {
            logger.debug("model file is null")
            return
        }
        val optionsBuilder = ImageClassifier.ImageClassifierOptions.builder()
                .setScoreThreshold(scoreThreshold)
                .setMaxResults(maxResults)

        val baseOptionsBuilder = BaseOptions.builder().setNumThreads(numThreads)

        when (delegate) {
            2 -> baseOptionsBuilder.useGpu()
        }

        optionsBuilder.setBaseOptions(baseOptionsBuilder.build())

        try {
            imageClassifier?.close()
            // The field is cleared before creation so that a failed creation leaves null rather
            // than a closed classifier.
            imageClassifier = null
            imageClassifier = modelFile?.let {
                ImageClassifier.createFromFileAndOptions(
                        it,
                        optionsBuilder.build()
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun classify(
            image: Bitmap?,
            listener: ClassifierListener?
    ) {
        try {
            // This also covers an earlier failed creation: every classify call retries while the
            // field is null.
            if (imageClassifier == null) {
                logger.debug("classify imageClassifier is null")
                createClassifier()
            }

            // If creation is still impossible or the bitmap failed to decode, the listener gets
            // onError.
            if (image == null || imageClassifier == null || modelFile == null) {
                logger.debug("classify image:{}, imageClassifier:{}, modelFile:{}", image == null, imageClassifier == null, modelFile == null)
                listener?.onError()
                return
            }

            // Inference time is the difference between the system time at the start and finish of the
            // process
            var inferenceTime = SystemClock.uptimeMillis()

            val tensorImage = TensorImage.fromBitmap(image)

            val results = imageClassifier?.classify(tensorImage)

            // For example, a start time of 1000 and an end time of 1042 give an inference time of
            // 42 ms.
            inferenceTime = SystemClock.uptimeMillis() - inferenceTime

            if (ListUtil.isEmpty(results)) {
                listener?.onError()
                return
            }

            // Only the first classification in the result list is used.
            val result = results!![0] ?: run {
                listener?.onError()
                return
            }

            // Categories below the 0.5 score threshold are dropped by the classifier options, so
            // an image with no category reaching 0.5 ends here as an error.
            if (result.categories == null || result.categories.isEmpty()) {
                listener?.onError()
                return
            }

            // Only the top category is reported.
            result.categories.first().let { category: Category ->
                logger.debug("category:{}, inferenceTime:{}", category, inferenceTime)
                // The reported value is always a review score. A "review" category passes its
                // score unchanged, while a "pass" category with score 0.8 reports 1 - 0.8 = 0.2.
                // Any other label is an error.
                if (category.label == "review") {
                    listener?.onResult(category.score, inferenceTime)
                } else if (category.label == "pass") {
                    listener?.onResult(1 - category.score, inferenceTime)
                } else {
                    listener?.onError()
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            listener?.onError()
        }
    }

    /**
     * Decoding and classification both run synchronously on the caller's thread.
     */
    fun classifyFile(file: File, listener: ClassifierListener?) {
        classify(decodeBitmap(file), listener)
    }

    /**
     * The first call creates the task with a callback that installs the new model. Later calls
     * cancel the running job and relaunch the same task with the new response. A download error
     * only logs, so the current model stays in use.
     */
    fun updateModel(getAccountInfoResponse: GetAccountInfoResponse) {
        if (dataTask != null) {
            dataTask?.cancel()
        } else {
            dataTask = PHunterClassifierDataTask(object : PHunterClassifierDataTask.CallBack {
                override fun onSuccess(model: File?) {
                    logger.debug("download model success:{}", model?.absoluteFile)
                    modelFile = model
                    createClassifier()
                }

                override fun onError() {
                    logger.debug("download error")
                }

            })
        }
        dataTask?.execute(getAccountInfoResponse)
    }
}
