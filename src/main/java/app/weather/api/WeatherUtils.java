/*
 * Holds the weather request entry points alongside static helpers for animation, service start-up,
 * host canonicalisation, string joining, Okio buffers and small collection utilities. Each request
 * builds a fresh API through ApiFactory and passes the DefaultValues.regionNames entry at the
 * given index. On a non-200 status, the same entry point is called again with the next index until
 * the list runs out. fetchForecast starts the LocationWeatherCallback, ConditionsCallback and
 * ForecastCallback chain, whose result lands in cachedWeather. toCanonicalHost relies on
 * decodeIpv6, and joinToString relies on appendElement, with checked exceptions rethrown through
 * sneakyThrow.
 */
package app.weather.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import app.callback.ForecastListener;
import app.callback.StringCallback;
import app.location.DefaultValues;
import app.location.model.GeopositionResult;
import app.lockscreen.slide.HorizontalShakeListener;
import app.lockscreen.slide.ShakeListener;
import app.api.client.ApiFactory;
import app.model.Place;
import app.weather.model3.WeatherReport;

import com.ixrefen.Weather.Forecast.weather_widget.services.NotificationService;
import com.ixrefen.Weather.Forecast.weather_widget.services.ScreenLockService;

import androidx.arch.core.util.Function;
import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.IDN;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers plus shared mutable state; the static listeners and caches below are read and
 * replaced by the asynchronous request callbacks, so for a location or one-call request the most
 * recent one decides who is notified; a forecast request reports to the listener it was started
 * with.
 */
public class WeatherUtils {

    /**
     * Last report built by ForecastCallback, overwritten by every completed forecast chain
     * whichever place it was for.
     */
    public static WeatherReport cachedWeather = null;
    public static StringCallback locationListener;
    /**
     * Set by fetchForecast on every attempt, including retries made by the chain callbacks. The
     * chain itself notifies the listener stored in its LocationWeatherCallback.
     */
    public static ForecastListener weatherListener;
    public static ForecastListener fallbackListener;

    public static WeatherReport fallbackWeather = null;
    public static Context appContext;

    /**
     * Moves every character except a space 47 code points up, subtracting 94 when the result
     * passes 126. So 'A' (65) becomes 'p' (112), and '~' (126) becomes 173 - 94 = 79, which is
     * 'O'. Characters from 33 to 126 stay in that range, and applying the method twice restores
     * the text because 2 × 47 = 94.
     */
    public static String shiftCharacters(String s) {


        if (s == null)
            return null;
        //Do not process if string null

        int len = s.length();

        StringBuilder sb = new StringBuilder();
        char curChar;
        char newChar;//New Character

        for (int i = 0; i < len; i++) {
            //Traverse the current string
            curChar = s.charAt(i);//Get the current character
            newChar = curChar;
            if (curChar != ' ') {
                newChar = (char) (((int) s.charAt(i)) + 47);
                //新的字符
                if ((int) newChar > 126)
                    //If the new character number is greater than 126 (ie, ~ character)
                    newChar = (char) (((int) newChar) - (int) 94);//Then jump to the beginning
            }
            sb.append(newChar);
        }
        return sb.toString();
    }


    /**
     * Shows the image at 1.2 times its size and moves it diagonally from (distance, -distance) to
     * (-distance, distance) over duration milliseconds. With distance 20 it starts 20 px right and
     * up and ends 20 px left and down. The animator, view and flag array are handed to
     * ShakeListener.
     */
    public static void animateZoomIn(int image, ImageView imageView, float distance, long duration, float alpha) {

        // require var in final, but changeable, so use array
        final boolean[] ended = {false};
        imageView.setImageResource(image);
        imageView.setAlpha(alpha);
        imageView.setScaleY(1.2f);
        imageView.setScaleX(1.2f);
        imageView.setTranslationY(-distance);
        imageView.setTranslationX(distance);
        ViewPropertyAnimator animator = imageView.animate().setDuration(duration).translationY(distance).translationX(-distance);
        animator.setListener(new ShakeListener(
                animator, imageView, duration, ended, distance));
    }


    /**
     * Looks up places matching query and passes them to onSuccess as Place objects with zero
     * coordinates. A non-200 status retries with i + 1 and stops silently after the last index.
     * Network failures and any parse exception, such as a missing field, end the lookup without
     * calling onSuccess.
     */
    public static void fetchCityKeys(String query, Function<ArrayList<Place>, Void> onSuccess, int i) {

        WeatherApi api = ApiFactory.createApi();

        api.autocomplete(DefaultValues.regionNames.get(i), query, "en-us").enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.code() != 200) {
                        if (i + 1 < DefaultValues.regionNames.size())
                            fetchCityKeys(query, onSuccess, i + 1);
                        return;
                    }

                    if (response.body() != null) {
                        ArrayList<Place> cities = new ArrayList<>();

                        // The body must be a JSON array whose elements hold LocalizedName, Key and
                        // a Country object with its own LocalizedName. For example, "Paris" with
                        // country "France" becomes "Paris, France".
                        JSONArray array = new JSONArray(response.body());
                        for (int j = 0; j < array.length(); j++) {
                            String name = array.getJSONObject(j).getString("LocalizedName");
                            String key = array.getJSONObject(j).getString("Key");
                            String country = array.getJSONObject(j).getJSONObject("Country").getString("LocalizedName");
                            cities.add(new Place(name + ", " + country, 0, 0, key, false, ""));
                        }

                        onSuccess.apply(cities);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Records listener in weatherListener and starts the chain with the current-conditions request
     * at index i. This api instance travels with the callbacks to the daily and hourly requests,
     * while each retry comes back here and builds a new one.
     */
    public static void fetchForecast(ForecastListener listener, Context context, Place place, int i) {

        weatherListener = listener;
        WeatherApi api = ApiFactory.createApi();

        api.currentConditions(place.region, DefaultValues.regionNames.get(i), true)
                .enqueue(new LocationWeatherCallback(i, listener, context, place, api));

    }

    /**
     * Like animateZoomIn but at normal scale and along a horizontal line: the view slides from
     * -distance to +distance with no vertical offset.
     */
    public static void animateSlideIn(int image, ImageView imageView, float distance, long duration, float alpha) {

        final boolean[] shake = {false};

        imageView.setImageResource(image);
        imageView.setAlpha(alpha);
        imageView.setScaleY(1f);
        imageView.setScaleX(1f);
        imageView.setTranslationY(0);
        imageView.setTranslationX(-distance);


        ViewPropertyAnimator animator = imageView.animate().setDuration(duration).translationX(distance).translationY(0);
        animator.setListener(new HorizontalShakeListener(
                animator, imageView, duration, shake, distance));
    }

    /**
     * Fetches details for a location key and hands the body, parsed as one JSONObject, to
     * onSuccess. Non-200 statuses move to the next region index and stop silently after the last
     * one. A body that is not a JSON object, or a network failure, leaves onSuccess uncalled.
     */
    public static void fetchWeatherJson(String locationKey, Function<JSONObject, Void> onSuccess, int i) {

        ApiFactory.createApi()
                .locationDetails(locationKey, DefaultValues.regionNames.get(i), "en-us", true)
                .enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            if (response.code() != 200) {
                                if (i + 1 < DefaultValues.regionNames.size())
                                    fetchWeatherJson(locationKey, onSuccess, i + 1);
                                return;
                            }

                            if (response.body() != null)
                                onSuccess.apply(new JSONObject(response.body()));
                        } catch (JSONException ignored) {
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
    }

    /**
     * When enable is true, the same explicit intent is first broadcast and then used to start
     * ScreenLockService; when false, the service is stopped.
     */
    public static void toggleScreenLockService(Context context, boolean enable) {

        Intent intent = new Intent(context, ScreenLockService.class);
        if (enable) {
            context.sendBroadcast(intent);
            context.startService(intent);
        } else {
            context.stopService(intent);
        }
    }

    public static void startNotificationService(Context context) {

        Intent intent = new Intent(context, NotificationService.class);
        // From API 26, Android 8.0, the service is started as a foreground service, which must
        // call startForeground soon after it starts. Older versions use a plain startService.
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(context, intent);
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            context.startService(intent);
            context.startService(intent);
        }
    }

    /**
     * Resolves a coordinate pair to a named location, saves it in the "Settings" preferences and
     * passes its trimmed "name, country" text to locationListener. Each retry with j + 1 stores
     * loadedListener again before its request goes out.
     */
    public static void loadWeatherForLocation(StringCallback loadedListener, Context context, double latitude, double longitude, int j) {

        locationListener = loadedListener;
        WeatherApi api = ApiFactory.createApi();

        // The query is the two doubles joined by a comma, so 48.8566 and 2.3522 give
        // "48.8566,2.3522".
        api.searchGeoposition(DefaultValues.regionNames.get(j), latitude + "," + longitude, false).enqueue(new Callback<GeopositionResult>() {

            @Override
            public void onResponse(Call<GeopositionResult> call, Response<GeopositionResult> response) {

                if (response.code() != 200) {
                    if (j + 1 < DefaultValues.regionNames.size())
                        loadWeatherForLocation(loadedListener, context, latitude, longitude, j + 1);
                    else if (locationListener != null)
                        locationListener.onError("Cannot get data");
                    return;
                }

                if (response.body() != null) {

                    // apply() writes the preferences in the background, so the listener may be
                    // called before the values reach storage.
                    SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();

                    editor.putString("mylocation", response.body().localizedName.trim() + ", " + response.body().country.localizedName.trim());
                    // Coordinates are narrowed to float, which keeps only about seven significant
                    // digits.
                    editor.putFloat("mylocation_lat", (float) latitude);
                    editor.putFloat("mylocation_lon", (float) longitude);
                    editor.putString("mylocation_key", response.body().key);
                    editor.putString("mylocation_timezone", response.body().timeZone.name);
                    editor.apply();

                    if (locationListener != null)
                        locationListener.onSuccess(response.body().localizedName.trim() + ", " + response.body().country.localizedName.trim());
                }
            }

            @Override
            public void onFailure(Call<GeopositionResult> call, Throwable t) {
                // On a network failure the listener receives the call's string form, not the
                // throwable message.
                Log.e("ERR", String.valueOf(t.getMessage()));
                if (locationListener != null)
                    locationListener.onError(call.toString());
            }
        });

    }

    /**
     * Bytes written to the returned sink reach sink only after flush, emit or close.
     */
    public static BufferedSink bufferSink(Sink sink) {
        return Okio.buffer(sink);
    }

    public static BufferedSource bufferSource(Source source) {
        return Okio.buffer(source);
    }

    /**
     * Normalises a host: text with a colon is parsed as IPv6, with or without brackets, and
     * written back in its shortest form. Any other host is converted to ASCII by IDN and
     * lower-cased with Locale.US. It is then rejected if it is empty or holds a control, non-ASCII
     * or URL delimiter character. Null means the host was not accepted.
     */
    public static String toCanonicalHost(String host) {
        int pos = 0;
        boolean containsColon = host.contains(":");
        int longestRunOffset = -1;
        if (containsColon) {
            InetAddress inetAddress;
            if (host.startsWith("[") && host.endsWith("]")) {
                inetAddress = decodeIpv6(host, 1, host.length() - 1);
            } else {
                inetAddress = decodeIpv6(host, 0, host.length());
            }
            if (inetAddress != null) {
                byte[] address = inetAddress.getAddress();
                if (address.length == 16) {
                    // Find the longest run of zero groups, which is written as "::"
                    int longestRunLength = 0;
                    int runEnd;
                    // Scans 2-byte groups; runEnd stops at the first non-zero group and the next
                    // start skips it. Only runs of at least two groups (4 bytes) are compressed,
                    // so a lone zero group stays "0". Between equal runs, the first one wins.
                    for (int start = 0; start < address.length; start = runEnd + 2) {
                        for (runEnd = start; runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0; runEnd += 2) {
                        }
                        int runLength = runEnd - start;
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = start;
                            longestRunLength = runLength;
                        }
                    }
                    // Groups are written in lower-case hex without leading zeros, separated by ':'
                    // (byte 58). At the run one ':' is written and the run skipped, with a second
                    // ':' when the run reaches the end. For 2001:db8:0:0:0:0:0:1 the run spans
                    // bytes 4 to 13, giving "2001:db8::1".
                    Buffer buffer = new Buffer();
                    while (pos < address.length) {
                        if (pos == longestRunOffset) {
                            buffer.writeByte(58);
                            pos += longestRunLength;
                            if (pos == 16) {
                                buffer.writeByte(58);
                            }
                            continue;
                        }
                        if (pos > 0) {
                            buffer.writeByte(58);
                        }
                        buffer.writeHexadecimalUnsignedLong((address[pos] & 255) << 8 | 0xff & address[pos + 1]);
                        pos += 2;
                    }
                    return buffer.readUtf8();
                }
                if (address.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + host + "'");
                }
                return inetAddress.getHostAddress();
            }
            return null;
        }
        try {
            // IDN.toASCII throws IllegalArgumentException for labels it cannot convert, which ends
            // in null.
            String ascii = IDN.toASCII(host);
            Locale locale = Locale.US;
            String result = ascii.toLowerCase(locale);
            if (result.length() == 0) {
                return null;
            }
            boolean hasInvalidChar = false;
            int length = result.length();
            for (int index = 0; index < length; index++) {
                char c = result.charAt(index);
                if (c <= 31 || c >= 127 || " #%/:?@[\\]".indexOf(c) != -1) {
                    hasInvalidChar = true;
                    break;
                }
            }
            if (hasInvalidChar) {
                return null;
            }
            return result;
        } catch (IllegalArgumentException e) {
        }
        return null;
    }

    /**
     * Joins the elements between prefix and postfix. Once more than limit elements are seen, the
     * rest are dropped and truncated is appended. With a, b, c, limit 2 and mask 0x37 (every
     * default except limit) the result is "a, b, ...". The third element adds a separator before
     * the loop breaks.
     */
    public static String joinToString(Sequence<?> sequence, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Function1 transform, int mask) {
        try {
            // Bits of the mask select the default value of the matching argument
            if ((mask & 1) != 0) {
                separator = ", ";
            }
            if ((mask & 2) != 0) {
                prefix = "";
            }
            if ((mask & 4) != 0) {
                postfix = "";
            }
            if ((mask & 8) != 0) {
                limit = -1;
            }
            if ((mask & 0x10) != 0) {
                truncated = "...";
            }
            if ((mask & 0x20) != 0) {
                transform = null;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(prefix);
            int count = 0;
            for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
                Object element = iterator.next();
                if (++count > 1) {
                    builder.append(separator);
                }
                if (limit >= 0 && count > limit) {
                    break;
                }
                appendElement(builder, element, transform);
            }
            if (limit >= 0 && count > limit) {
                builder.append(truncated);
            }
            builder.append(postfix);
            return builder.toString();
        } catch (Throwable t) {
            // Any throwable, including an IOException from appending, propagates unwrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * New mutable list of the non-null arguments in order, so (a, null, b) gives [a, b].
     */
    public static <T> List<T> listOfNotNull(T... elements) {
        ArrayList<T> list = new ArrayList<>();
        for (T element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * For a positive divisor the result runs from 0 to divisor - 1: floorMod(-7, 3) computes -7 %
     * 3 = -1 and returns 2. A zero divisor throws ArithmeticException.
     */
    public static int floorMod(int value, int divisor) {
        int remainder = value % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    /**
     * Throws unless 0 <= offset <= size and offset + byteCount <= size. OR-ing the two values is
     * negative if either one is. Comparing size - offset with byteCount avoids overflowing a sum.
     * For size 10, offset 8 and byteCount 3, the test 2 < 3 throws.
     */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Copies at most the first 64 bytes without consuming buffer, then decodes up to 16 code
     * points from the copy. A control character other than whitespace gives false, while tabs and
     * newlines pass. So does an EOFException from a multi-byte sequence cut off at the end of the
     * copy.
     */
    public static boolean isProbablyUtf8(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long size = buffer.size();
            buffer.copyTo(prefix, 0L, size > 64L ? 64L : size);
            for (int index = 0; index < 16 && !prefix.exhausted(); index++) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * With ignoreCase, both case conversions are tried because they do not always agree. For
     * example, 'İ' (U+0130) and 'i' differ in upper case but both lower-case to 'i'.
     */
    public static boolean charEquals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
            return true;
        }
        return Character.toLowerCase(first) == Character.toLowerCase(second);
    }

    /**
     * Only Locale.getDefault().getLanguage() is compared, so the country part of the locale plays
     * no role; unlisted languages give "en".
     */
    public static String getSupportedLanguage() {
        String language = "en";
        ArrayList<String> supported = new ArrayList<>(Arrays.asList(new String[]{"af", "al", "ar", "az", "bg", "ca", "cz", "da",
                "de", "el", "en", "eu", "fa", "fi", "fr", "gl", "he", "hi", "hr", "hu", "id", "it", "ja", "kr", "la",
                "lt", "mk", "no", "nl", "pl", "pt", "pt_br", "ro", "ru", "sv", "se", "sk", "sl", "sp", "es", "sr", "th",
                "tr", "ua", "uk", "vi", "zh_cn", "zh_tw", "zu"}));
        try {
            String deviceLanguage = Locale.getDefault().getLanguage();
            if (supported.contains(deviceLanguage)) {
                language = deviceLanguage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return language;
    }

    /**
     * A non-Collection iterable is never walked; defaultSize is returned for it as given.
     */
    public static <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    /**
     * Masking with 0xf after the sign-extending shift handles negative bytes. For (byte) 0xA5 =
     * -91, -91 >> 4 = -6 and -6 & 0xf = 10 ('a'), while -91 & 0xf = 5, giving "a5".
     */
    public static String byteToHex(byte value) {
        char[] result = new char[2];
        char[] digits = "0123456789abcdef".toCharArray();
        result[0] = digits[value >> 4 & 0xf];
        result[1] = digits[value & 0xf];
        return new String(result);
    }

    /**
     * With no earlier cause, a close failure propagates. With a cause, the close failure is
     * attached to it as suppressed and swallowed, so the original stays the primary error. A null
     * closeable does nothing.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Throwable.addSuppressed throws IllegalArgumentException when a throwable is added to itself,
     * so that case is skipped.
     */
    public static void addSuppressed(Throwable target, Throwable exception) {
        if (target != exception) {
            target.addSuppressed(exception);
        }
    }

    /**
     * Also accepts Unicode space characters such as the non-breaking space U+00A0, which
     * Character.isWhitespace rejects.
     */
    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Rounds half away from zero by adding or subtracting half a unit before the truncating
     * division, then left-pads to six characters. The limits 999500 and 999500000 move values that
     * would round to 1000 into the next unit. So 999499 ns gives "999 µs", and 1499999 ns gives
     * (1499999 + 500000) / 1000000 = 1, "  1 ms".
     */
    public static String formatDuration(long ns) {
        String text;
        if (ns <= -999500000) {
            text = (ns - 500000000) / 1000000000 + " s ";
        } else if (ns <= -999500) {
            text = (ns - 500000) / 1000000 + " ms";
        } else if (ns <= 0L) {
            text = (ns - 500) / 1000 + " \u00b5s";
        } else if (ns < 999500) {
            text = (ns + 500) / 1000 + " \u00b5s";
        } else if (ns < 999500000) {
            text = (ns + 500000) / 1000000 + " ms";
        } else {
            text = (ns + 500000000) / 1000000000 + " s ";
        }
        return String.format("%6s", text);
    }

    /**
     * Without a transform, null and CharSequence values are appended directly, with null written
     * as "null" by Appendable. Characters go through the char overload and anything else through
     * String.valueOf.
     */
    public static <T> void appendElement(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform)
            throws IOException {
        if (transform != null) {
            appendable.append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            appendable.append((CharSequence) element);
        } else if (element instanceof Character) {
            appendable.append(((Character) element).charValue());
        } else {
            appendable.append(String.valueOf(element));
        }
    }

    /**
     * A byteCount of 0 gives true; ranges past an array end throw ArrayIndexOutOfBoundsException.
     */
    public static boolean arrayRangeEquals(byte[] first, int firstOffset, byte[] second, int secondOffset, int byteCount) {
        for (int index = 0; index < byteCount; index++) {
            if (first[index + firstOffset] != second[index + secondOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parses the IPv6 text between pos and limit into 16 bytes, returning null for malformed
     * input. Hex groups of one to four digits fill two bytes each, and a final dotted IPv4 part
     * replaces the last group. If fewer than 16 bytes were written, the bytes after the single
     * "::" move to the end and the gap is zeroed.
     */
    public static InetAddress decodeIpv6(String input, int pos, int limit) {
        try {
            byte[] address = new byte[16];
            int addressIndex = 0;
            int compress = -1;
            int groupOffset = -1;
            while (pos < limit) {
                if (addressIndex == 16) {
                    return null;
                }
                int delimiterEnd = pos + 2;
                if (delimiterEnd <= limit && input.startsWith("::", pos)) {
                    // A second "::" gives null. addressIndex moves past one zero group before
                    // compress is recorded, so the marker always stands for at least one group.
                    if (compress != -1) {
                        return null;
                    }
                    addressIndex += 2;
                    compress = addressIndex;
                    if (delimiterEnd == limit) {
                        break;
                    }
                    groupOffset = delimiterEnd;
                } else {
                    // After the first group, each group needs a ':' before it. A '.' instead means
                    // the group just read began a dotted IPv4 part.
                    if (addressIndex != 0) {
                        if (input.startsWith(":", pos)) {
                            pos++;
                        } else if (input.startsWith(".", pos)) {
                            // Trailing IPv4 address replaces the last group
                            int addressOffset = addressIndex - 2;
                            int ipv4Index = addressOffset;
                            int ipv4Pos = groupOffset;
                            boolean ipv4Valid = false;
                            while (true) {
                                if (ipv4Pos >= limit) {
                                    ipv4Valid = ipv4Index == addressOffset + 4;
                                    break;
                                }
                                if (ipv4Index == 16) {
                                    break;
                                }
                                if (ipv4Index != addressOffset) {
                                    if (input.charAt(ipv4Pos) != '.') {
                                        break;
                                    }
                                    ipv4Pos++;
                                }
                                int digitPos = ipv4Pos;
                                int octet = 0;
                                boolean badOctet = false;
                                while (digitPos < limit) {
                                    char c = input.charAt(digitPos);
                                    if (c < '0' || c > '9') {
                                        break;
                                    }
                                    // Leading zeros are not allowed
                                    if (octet == 0 && ipv4Pos != digitPos) {
                                        badOctet = true;
                                        break;
                                    }
                                    octet = octet * 10 + c - '0';
                                    if (octet > 255) {
                                        badOctet = true;
                                        break;
                                    }
                                    digitPos++;
                                }
                                if (badOctet || digitPos - ipv4Pos == 0) {
                                    break;
                                }
                                address[ipv4Index] = (byte) octet;
                                ipv4Index++;
                                ipv4Pos = digitPos;
                            }
                            if (!ipv4Valid) {
                                return null;
                            }
                            addressIndex += 2;
                            break;
                        } else {
                            return null;
                        }
                    }
                    groupOffset = pos;
                }
                pos = groupOffset;
                int value = 0;
                for (; pos < limit; pos++) {
                    int hexDigit = Character.digit(input.charAt(pos), 16);
                    if (hexDigit == -1) {
                        break;
                    }
                    value = (value << 4) + hexDigit;
                }
                // An empty group or one longer than four hex digits, as in "12345::", gives null.
                int groupLength = pos - groupOffset;
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                address[addressIndex++] = (byte) (value >>> 8 & 0xff);
                address[addressIndex++] = (byte) (value & 0xff);
            }
            if (addressIndex != 16) {
                if (compress == -1) {
                    return null;
                }
                int compressLength = addressIndex - compress;
                System.arraycopy(address, compress, address, 16 - compressLength, compressLength);
                Arrays.fill(address, compress, 16 - addressIndex + compress, (byte) 0);
            }
            // getByAddress performs no DNS lookup.
            return InetAddress.getByAddress(address);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * A Collection is handed to addAll in one call, while any other iterable is added one element
     * at a time. The result reports whether the target changed.
     */
    public static <T> boolean addAll(Collection<? super T> collection, Iterable<? extends T> elements) {
        if (elements instanceof Collection) {
            return collection.addAll((Collection) elements);
        }
        boolean changed = false;
        for (T element : elements) {
            if (collection.add(element)) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Accepts radixes 2 to 36 and returns the value unchanged; anything else throws with the range
     * shown as "2..36".
     */
    public static int checkRadix(int radix) {
        if (2 > radix || 36 < radix) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
        }
        return radix;
    }

    /**
     * Larger lists are returned as the same instance, not copied, so later changes to them show
     * through.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                list = listOf(list.get(0));
            }
        } else {
            list = Collections.emptyList();
        }
        return (List<T>) list;
    }

    public static char single(char[] chars) {
        int length = chars.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return chars[0];
    }

    /**
     * The cast to the erased type variable lets any throwable, checked or not, leave without a
     * throws clause. The RuntimeException return type only lets callers write throw
     * sneakyThrow(t), and the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
