/*
 * Runs one form-encoded HTTP POST to a fixed open-API base URL on a background thread and turns
 * the JSON reply into an ApiResult. The JSON constructor flattens an object into form parameters.
 * Subclasses choose the API method path, the log tag, whether the call may run, the result type
 * (createResult) and how the reply is read (parseResponse). doInBackground sends the request,
 * reads the body and parses it, in that order, and returns early with an error code if a stage
 * fails. onPostExecute or onCancelled then passes the outcome to the listener registered with
 * setListener, at most once per task.
 */
package com.tencent.tws.didi.api;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DidiApiTask extends AsyncTask<Void, Void, DidiApiTask.ApiResult> {
    
    /**
     * Both callbacks clear the listener after calling it, so a registered listener hears at most
     * one outcome.
     */
    public interface ResultListener {
        void onResult(ApiResult result);
        void onCancelled();
    }
    
    /**
     * Negative codes are set locally for failures before a reply is parsed; any other errNo comes
     * from the reply's errno field.
     */
    public static class ApiResult {
        public static final int ERROR_NOT_ALLOWED = -2;
        public static final int ERROR_NETWORK = -3;
        public static final int ERROR_PARSE = -1;
        public static final int SUCCESS = 0;
        
        /**
         * Starts at -1, the same value as ERROR_PARSE, so early returns in doInBackground that
         * never set it also report -1.
         */
        private int errNo = -1;
        private String errMsg = "";
        
        /**
         * Holds the whole parsed reply; stays null unless the body parsed as JSON.
         */
        private JSONObject info;
        
        public final int getErrNo() {
            return errNo;
        }
        
        public final String getErrMsg() {
            return errMsg;
        }
        
        public void setInfo(JSONObject jsonObj) {
            info = jsonObj;
        }
        
        public final JSONObject getInfo() {
            return info;
        }
    }
    
    public static final String LOG_TAG = "DiDiConnection";
    
    /**
     * Passed to HttpConnectionParams: 9000 ms to establish the connection, then 6000 ms as the
     * socket read timeout.
     */
    private static final int CONNECT_TIMEOUT_MS = 9000;
    
    private static final int SO_TIMEOUT_MS = 6000;
    
    private static final String BASE_URL = "http://api.diditaxi.com.cn/api/v2/openApi/";
    
    private static final Random RANDOM = new Random(System.currentTimeMillis());
    
    /**
     * Form fields for the POST body, kept in insertion order; filled by the JSON constructor or
     * addParam before the task executes.
     */
    private final List<NameValuePair> params = new ArrayList<NameValuePair>();
    
    private ResultListener listener = null;
    
    protected String getTag() {
        return LOG_TAG;
    }
    
    public DidiApiTask() {
        super();
    }

    /**
     * Each top-level key becomes one form field with its value read as a string, so {"a":1} gives
     * a=1. If the text does not parse, no fields are kept and the task still posts an empty form.
     * A null jsonStr throws NullPointerException from trim.
     */
    public DidiApiTask(String jsonStr) {
        super();
        
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(jsonStr.trim());
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
        
        Iterator<String> keys = jsonObj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            
            String value = "";
            try {
                value = jsonObj.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                // A key whose value can't be read as a string is skipped, and the remaining keys
                // are still added.
                continue;
            }
            
            addParam(key, value);
        }
        
    }
    
    protected final boolean addParam(String name, String value) {
        return params.add(new BasicNameValuePair(name, value));
    }
    
    /**
     * Returning false makes doInBackground answer ERROR_NOT_ALLOWED without opening any
     * connection.
     */
    protected boolean isRequestAllowed() {
        return true;
    }

    /**
     * Appended to BASE_URL; the empty default posts to the base URL itself.
     */
    protected String getApiMethod() {
        return "";
    }
    
    /**
     * Called only after the body parsed as JSON and errNo and errMsg are set; implementations cast
     * result to the type their createResult made.
     */
    protected abstract boolean parseResponse(JSONObject jsonObj, ApiResult result);
    
    /**
     * Must return the ApiResult subtype that parseResponse casts to.
     */
    protected abstract ApiResult createResult();
    
    @Override
    protected final ApiResult doInBackground(Void... params) {
        Log.d(getTag(), "doInBackground");
        
        // Created first, so every exit path, including the not-allowed one, returns a non-null
        // result.
        ApiResult result = createResult();
        
        if (!isRequestAllowed()) {
            result.errNo = ApiResult.ERROR_NOT_ALLOWED;
            return result;
        }

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(BASE_URL + getApiMethod());
        httpPost.setHeader(
                "Content-Type",
                "application/x-www-form-urlencoded; charset=utf-8");
        HttpConnectionParams.setConnectionTimeout(httpPost.getParams(), CONNECT_TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(httpPost.getParams(), SO_TIMEOUT_MS);
        
        // An encoding failure returns with errNo still at its initial -1.
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return result;
        }
        
        HttpResponse response = null;
        try {
            // Connect and read timeouts arrive here as IOException and map to ERROR_NETWORK.
            response = httpClient.execute(httpPost);
        } catch (IOException e) {
            e.printStackTrace();
            
            result.errNo = ApiResult.ERROR_NETWORK;
            return result;
        }
        
        InputStream inputStream;
        try {
            inputStream = response.getEntity().getContent();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }
        
        // Reads 512 bytes at a time into a buffer that doubles once the running total exceeds its
        // capacity. One doubling is enough, because capacity is at least 512 and a single read
        // adds at most 512. Example: reads of 300 and 300 give offset 600 > 512, so a 1024-byte
        // buffer takes the first 300 bytes and then the next 300, ending at position 600.
        ByteBuffer outByteBuffer = ByteBuffer.allocate(512);
        byte[] data = new byte[512];
        int offset = 0;
        int nReadLen = 0;
        try {
            do {
                nReadLen = inputStream.read(data);
                if (nReadLen > 0) {
                    offset += nReadLen;
                    if (offset > outByteBuffer.capacity()) {
                        ByteBuffer buffer = ByteBuffer.allocate(outByteBuffer.capacity() * 2);
                        buffer .put(outByteBuffer.array(), 0, outByteBuffer.position());
                        outByteBuffer = buffer ;
                    }
                    outByteBuffer.put(data, 0, nReadLen);
                }
            } while (nReadLen > 0);
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        Log.d(LOG_TAG, new String(outByteBuffer.array(), 0, outByteBuffer.position()));
        
        JSONObject jsonObj = null;
        try {
            // Decodes with the platform default charset, using only the filled part of the buffer.
            jsonObj = new JSONObject(new String(outByteBuffer.array(), 0, outByteBuffer.position()));
        } catch (JSONException e) {
            e.printStackTrace();
            
            result.errNo = ApiResult.ERROR_PARSE;
            return result;
        }
        
        result.setInfo(jsonObj);
        // A missing errno becomes -1 and a missing errmsg an empty string; these are the server's
        // own codes, though -1 is the same value as ERROR_PARSE.
        result.errNo = jsonObj.optInt("errno", -1);
        result.errMsg = jsonObj.optString("errmsg", "");
        
        Log.d(getTag(), "result.mErrNo " + result.errNo);
        Log.d(getTag(), "result.mErrMsg " + result.errMsg);
        
        parseResponse(jsonObj, result);
        
        return result;
    }
    
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected final void onCancelled(ApiResult result) {
        super.onCancelled(result);
    }

    /**
     * AsyncTask's onCancelled(result), reached through the override above, calls this method, so a
     * cancelled task notifies the listener here and never calls onResult.
     */
    @Override
    protected final void onCancelled() {
        if (listener != null) {
            listener.onCancelled();
            listener = null;
        }
    }

    @Override
    protected final void onPostExecute(ApiResult result) {
        super.onPostExecute(result);
        
        Log.d(getTag(), "onPostExecute");
        if (listener != null) {
            listener.onResult(result);
            listener = null;
        }
    }
    
    /**
     * Returns this so it can be chained before execute; a null listener means neither callback
     * runs.
     */
    public final DidiApiTask setListener(ResultListener listener) {
        this.listener = listener;
        return this;
    }
}
