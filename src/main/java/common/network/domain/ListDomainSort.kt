/*
 * Times an HTTP GET to each candidate URL in order on a new thread and returns all results through
 * one callback. startSorting stores its arguments and a queue sized to the list, then starts the
 * thread. pingAllHosts calls testHost for each URL, marking index 0 as the main host, and queues
 * each result. In a finally block it passes the collected list to the callback, even after an
 * error. PingResultComparator orders results by time, with a bias toward the main host.
 */
package common.network.domain

import android.text.TextUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.slf4j.LoggerFactory
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

class ListDomainSort {

    private val logger = LoggerFactory.getLogger("ListDomainSort")

    private var callback: CallHostsDomain?= null
    private var type=4105

    private var hostList:List<String>?= null
    private var acceptCount=0
    private var ignoreError=true

    private var count=2

    private var resultQueue: ArrayBlockingQueue<PingResult>?=null

    /**
     * speed is the elapsed milliseconds for a 2xx reply and -1 otherwise; resultCode stays -1 when
     * no response arrived.
     */
    class PingResult constructor(private val isMainHost:Boolean, private val host:String?,
                                 private val speed:Int=-1, private val resultCode:Int=-1, private val errorMsg:String?=null){
        fun getErrorMsg(): String? {
            return errorMsg
        }

        fun getHost(): String? {
            return host
        }

        fun getResultCode(): Int {
            return resultCode
        }

        fun getSpeed(): Int {
            return speed
        }

        fun isMainHost(): Boolean {
            return isMainHost
        }

        override fun toString(): String {
            return "PingResult(isMainHost=$isMainHost, host=$host, seepd=$speed, resultCode = $resultCode, errorMsg = $errorMsg)"
        }

    }
    interface CallHostsDomain {
        fun onHostsResult(newList: List<PingResult>?)
    }

    /**
     * Copies without removing anything; a null iterator gives an empty list.
     */
    private fun <T>drainToList(iter: Iterator<T>?):List<T>{
        var arrayList= ArrayList<T>()
        var hasNext=iter?.hasNext()
        while (hasNext!=null&&hasNext){
            arrayList.add(iter!!.next())
            hasNext=iter?.hasNext()
        }
        return arrayList
    }

    private fun getHttpClient(): OkHttpClient {
        return httpClient.value
    }

    /**
     * Built on first use, so each instance gets its own client; newInstance returns a fresh object
     * on every call.
     */
    private val httpClient=lazy {
        return@lazy createHttpClient(this)
    }

    private val loggingInterceptor= HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            if (TextUtils.isEmpty(message))
                return
            message.substring(0, 1)
        }
    })

    private fun testHost(host:String,isMainHost:Boolean):PingResult?{

        logger.debug("testHttp host = "+host+" ")

        try {
            // Elapsed wall-clock time covers the whole execute() call, including interceptor work
            // and any connection retries.
            val start=System.currentTimeMillis()
            val request= Request.Builder().url(host).get().build()
            val response=getHttpClient().newCall(request).execute()
            val end=System.currentTimeMillis()
            val during=end-start
            response.close()
            // A non-2xx reply keeps its status code but gets speed -1, so callers treat it like a
            // failure.
            if (response.isSuccessful){
                logger.debug("testHttp result:host = "+host+" ,during = "+during)
                return PingResult(isMainHost,host,during.toInt(),response.code)
            }
            return PingResult(isMainHost,host,-1,response.code)
        }catch (e:Exception){
            logger.error("testHttp error: "+e.message)
            return PingResult(isMainHost,host,-1,errorMsg = e.message)
        }
    }

    fun startSorting(oldList:List<String>,acceptCount:Int,ignoreError:Boolean,count:Int,type:Int,callHosts:CallHostsDomain) {
        this.callback=callHosts
        this.type=type
        this.acceptCount=acceptCount
        this.hostList=oldList
        this.ignoreError=ignoreError
        this.count=count
        // Capacity equals the list size, which fits the at most one result per URL that
        // pingAllHosts adds.
        this.resultQueue=ArrayBlockingQueue(oldList.size)

        //开始域名测试
        Thread {
             pingAllHosts(oldList,this,callHosts)
        }.start()

    }

    companion object {

        fun newInstance():ListDomainSort{
            return ListDomainSort()
        }

        private fun createHttpClient(sort: ListDomainSort): OkHttpClient {
            sort.loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)

            // The call timeout bounds each whole request at 5 minutes, so one slow host can delay
            // the callback that long.
            var builder= OkHttpClient.Builder()
                .callTimeout(5,TimeUnit.MINUTES)
                //请求失败时自动重试
                .retryOnConnectionFailure(true)
                .addInterceptor(sort.loggingInterceptor)
            return builder.build()
        }

        private fun pingAllHosts(list: List<String>,sort: ListDomainSort,domain: CallHostsDomain){

            try {
                for (index in list.indices){
                    // Hosts are tested one after another, so the total wait is the sum of every
                    // probe.
                    val result=sort.testHost(list[index],(index == 0))

                    if (result!=null && sort.resultQueue!=null){
                        sort.resultQueue!!.add(result)
                    }
                }
            }catch (e: Exception){
                sort.logger.error("testHttp error",e)
            }finally {
                val list=sort.drainToList(sort.resultQueue?.iterator())
                domain.onHostsResult(list)
            }
        }
    }

    class PingResultComparator:Comparator<PingResult>{
        override fun compare(o1: PingResult, o2: PingResult): Int {
            // A main host under 220 sorts ahead; above that its time gets a 100 ms allowance, e.g.
            // main 300 vs other 250 gives 300-100-250 = -50, so the main host still comes first.
            if (o1.isMainHost()){
                    return if (o1.getSpeed()<220){
                        -1
                    }else{
                        o1.getSpeed()-100-o2.getSpeed()
                    }
            }else if(o2.isMainHost()){
                // Mirror case: other 250 vs main 300 gives 250+100-300 = 50, putting the main host
                // ahead.
                return if (o2.getSpeed()<220){
                    1
                }else{
                    o1.getSpeed()+100-o2.getSpeed()
                }
            }
            // Between non-main hosts, shorter times come first, and failed results at -1 come
            // before any positive timing.
            return o1.getSpeed()-o2.getSpeed()
        }
    }
}
