// Stands in for the component SDK's IApacheHttpClient: a hook that executes a WUP HTTP post in the app's own way.
package qrom.component.wup.apiv2;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.HttpParams;

public interface IApacheHttpClient {

	HttpResponse execute(HttpClient httpClient, HttpParams params, HttpPost httpPost) throws IOException;
}
