package app.api.client;

import com.google.gson.Gson;
import app.weather.api.WeatherApi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiFactory {

    /**
     * The server every API call goes to. A start or a test may point it at another server.
     */
    public static String baseUrl = "https://api.accuweather.com";

    public ApiFactory() {
    }

    public static WeatherApi createApi() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // The logging interceptor logs the bodies of the REST calls.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(2L, TimeUnit.MINUTES);
        builder.writeTimeout(2L, TimeUnit.MINUTES);
        builder.readTimeout(2L, TimeUnit.MINUTES);
        builder.addInterceptor(loggingInterceptor);

        // This is how we create the API client object, with GSON as one of the converters.
        // A base URL without a path reads as ending in '/'; the paths in WeatherApi start with '/',
        // so they resolve from the host's root.
        Gson gson = new Gson();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(builder.build())
                .build();
        return retrofit.create(WeatherApi.class);
    }
}
