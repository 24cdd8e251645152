package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.TextDecoder;

import java.util.Map;

public final class ResponseCallback implements Callback<ResponseBody> {
    private static char padChar = 4;
    private static char[] alphabet = new char[] {  };
    final RemoteApi2.ApiClient apiClient;
    final BaseFailureReporter reporter;

    public ResponseCallback(RemoteApi2.ApiClient apiClient, BaseFailureReporter reporter) {
        super();
        this.apiClient = apiClient;
        this.reporter = reporter;
    }

    // Decodes an obfuscated string with a grid substitution applied to pairs of characters.
    private static String decodeText(byte shift, String input, int length) {
        char[] encoded = input != null ? input.toCharArray() : null;
        char[] table = alphabet;
        char size = padChar;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (encoded[length] - shift);
        }
        if (length > 1) {
            for (int index = 0; index < length; index += 2) {
                char first = encoded[index];
                int next = index + 1;
                char second = encoded[next];
                if (first == second) {
                    result[index] = (char) (first - shift);
                    result[next] = (char) (second - shift);
                    continue;
                }
                int firstRow = GridCipher.row(first, size);
                int firstColumn = GridCipher.column(first, size);
                int secondRow = GridCipher.row(second, size);
                int secondColumn = GridCipher.column(second, size);
                if (firstColumn == secondColumn) {
                    int firstShifted = GridCipher.advance(firstRow, size);
                    int secondShifted = GridCipher.advance(secondRow, size);
                    result[index] = table[GridCipher.cell(firstShifted, firstColumn, size)];
                    result[next] = table[GridCipher.cell(secondShifted, secondColumn, size)];
                } else if (firstRow == secondRow) {
                    int firstShifted = GridCipher.advance(firstColumn, size);
                    int secondShifted = GridCipher.advance(secondColumn, size);
                    result[index] = table[GridCipher.cell(firstRow, firstShifted, size)];
                    result[next] = table[GridCipher.cell(secondRow, secondShifted, size)];
                } else {
                    result[index] = table[GridCipher.cell(firstRow, secondColumn, size)];
                    result[next] = table[GridCipher.cell(secondRow, firstColumn, size)];
                }
            }
        }
        return new String(result);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        new FailureTask(this, error).applyChanges(this.reporter.buildParams());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Map map = TextDecoder.parseHeaders(decodeText((byte) 46, "", 13), response.headers());
        if (map == null) {
            map = reporter.buildParams();
        }
        new SuccessTask(this, response).applyChanges(map);
    }
}
