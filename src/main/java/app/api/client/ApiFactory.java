package app.api.client;

import f.c.e.j_2;
import app.weather.api.WeatherApi;

import j.d0;
import j.n0.c_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import n.e0;
import n.i0;
import n.j0.b.k_2;
import n.z;

public class ApiFactory {

    public ApiFactory() {
    }

    public static WeatherApi createApi() {
        j.o0.a loggingInterceptor = new j.o0.a();
        j.o0.a.a_2 level = j.o0.a.a_2.BODY;
        loggingInterceptor.b_3 = level;

        // The logging interceptor logs the bodies of the REST calls.
        d0.a builder = new d0.a();
        builder.r = c_2.a("timeout", 2L, TimeUnit.MINUTES);
        builder.t_2 = c_2.a("timeout", 2L, TimeUnit.MINUTES);
        builder.s = c_2.a("timeout", 2L, TimeUnit.MINUTES);
        builder.c.add(loggingInterceptor);

        // This is how we create the API client object, with GSON as one of the converters.
        z platform = z.a;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        i0.a("https://api.accuweather.com", "baseUrl == null");
        j.z baseUrl = j.z.b("https://api.accuweather.com");
        i0.a(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        k_2 converterFactory = new k_2();
        i0.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        j_2 gson = new j_2();
        n.j0.a.a gsonConverterFactory = new n.j0.a.a(gson);
        i0.a(gsonConverterFactory, "factory == null");
        converterFactories.add(gsonConverterFactory);
        d0 okhttp = new d0(builder);
        i0.a(okhttp, "client == null");
        i0.a(okhttp, "factory == null");
        Executor callbackExecutor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        adapterFactories.addAll(platform.a(callbackExecutor));
        int capacity = converterFactories.size() + 1 + platform.c();
        ArrayList allConverterFactories = new ArrayList<>(capacity);
        // The built-in converters come first, the platform's defaults last.
        allConverterFactories.add(new n.a());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.b());
        List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
        List unmodifiableAdapterFactories = Collections.unmodifiableList(adapterFactories);
        e0 retrofit = new e0(okhttp, baseUrl, unmodifiableConverterFactories, unmodifiableAdapterFactories,
                callbackExecutor, false);
        if (!WeatherApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (WeatherApi.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        if (retrofit.f) {
            z eagerPlatform = z.a;
            for (Method method : WeatherApi.class.getDeclaredMethods()) {
                if (!eagerPlatform.a(method) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.a(method);
                }
            }
        }
        WeatherApi client = (WeatherApi) Proxy.newProxyInstance(WeatherApi.class.getClassLoader(),
                new Class[]{WeatherApi.class}, new n.d0(retrofit, WeatherApi.class));
        return client;
    }
}
