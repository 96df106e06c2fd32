/*
 * Decides whether a downloaded APK may replace the running app. validate runs a fixed sequence of
 * checks, with cheap file checks first, then the content hash, then the parsed package name and
 * version, then signer certificates. It stops at the first failure and returns a Result whose
 * reason is a short code. Signer comparison turns each certificate into a SHA-256 hex digest and
 * sorts the digests, so certificate order does not matter. It reads signing data through the API
 * that matches the running Android version.
 */
package com.daldeto.GlooTV1;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Validation for downloaded APK packages. The SHA-256, package name, embedded
 * version code, and signing certificate must all match.
 */
public final class AppUpdatePackageValidator {
    /**
     * A hash mismatch is rejected before parsing the archive, so an altered file never reaches the
     * package parser. The version must equal the expected code and also exceed the installed one.
     * For example, with expected 58, an APK declaring 58 while 57 is installed passes, and an APK
     * declaring 57 fails with "version_metadata_mismatch".
     */
    @NonNull
    public static Result validate(@NonNull Context context,
                                  @NonNull File apk,
                                  int expectedVersionCode,
                                  @NonNull String expectedSha256,
                                  long expectedSizeBytes) {
        if (!apk.isFile() || apk.length() <= 0L) {
            return Result.fail("apk_missing");
        }
        if (!isSha256(expectedSha256)) {
            return Result.fail("sha256_missing_or_invalid");
        }
        // A size of 0 or less, including the -1 stored when none was given, disables this check.
        if (expectedSizeBytes > 0L && apk.length() != expectedSizeBytes) {
            return Result.fail("size_mismatch");
        }

        try {
            // equalsIgnoreCase accepts upper-case expected hashes against the lower-case hex
            // produced by fileSha256.
            if (!expectedSha256.equalsIgnoreCase(fileSha256(apk))) {
                return Result.fail("sha256_mismatch");
            }
        } catch (IOException | NoSuchAlgorithmException exception) {
            return Result.fail("sha256_read_failed");
        }

        PackageManager manager = context.getPackageManager();
        PackageInfo update = getArchiveInfo(manager, apk.getAbsolutePath());
        if (update == null) return Result.fail("apk_parse_failed");
        if (!context.getPackageName().equals(update.packageName)) {
            return Result.fail("package_name_mismatch");
        }
        long updateVersionCode = versionCode(update);
        if (updateVersionCode != expectedVersionCode) {
            return Result.fail("version_metadata_mismatch");
        }
        if (updateVersionCode <= AppUpdateManager.getInstalledVersionCode(context)) {
            return Result.fail("version_not_newer");
        }

        try {
            PackageInfo installed = getInstalledInfo(manager, context.getPackageName());
            String[] installedDigests = signerDigests(installed);
            String[] updateDigests = signerDigests(update);
            if (!Arrays.equals(installedDigests, updateDigests)) {
                return Result.fail("signing_certificate_mismatch");
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException exception) {
            return Result.fail("signing_certificate_check_failed");
        }
        return Result.ok();
    }

    /**
     * Null, any length other than 64, or any non-hex character gives false; case is ignored.
     */
    public static boolean isSha256(@Nullable String value) {
        return value != null && value.matches("(?i)^[0-9a-f]{64}$");
    }

    @Nullable
    private static PackageInfo getArchiveInfo(PackageManager manager, String path) {
        int flags = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                ? PackageManager.GET_SIGNING_CERTIFICATES
                : PackageManager.GET_SIGNATURES;
        return manager.getPackageArchiveInfo(path, flags);
    }

    @NonNull
    private static PackageInfo getInstalledInfo(PackageManager manager, String packageName)
            throws PackageManager.NameNotFoundException {
        int flags = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                ? PackageManager.GET_SIGNING_CERTIFICATES
                : PackageManager.GET_SIGNATURES;
        return manager.getPackageInfo(packageName, flags);
    }

    @SuppressWarnings("deprecation")
    @NonNull
    private static Signature[] signatures(@NonNull PackageInfo info) {
        // With multiple signers the current signer set is used; with a single signer the
        // certificate history is used. Both packages must therefore share the same rotation
        // lineage to compare equal.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                && info.signingInfo != null) {
            return info.signingInfo.hasMultipleSigners()
                    ? info.signingInfo.getApkContentsSigners()
                    : info.signingInfo.getSigningCertificateHistory();
        }
        Signature[] result = info.signatures;
        // Returns an empty array instead of null so signerDigests can loop without a null check.
        return result == null ? new Signature[0] : result;
    }

    @NonNull
    private static String[] signerDigests(@NonNull PackageInfo info)
            throws NoSuchAlgorithmException {
        Signature[] signatures = signatures(info);
        String[] digests = new String[signatures.length];
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (int i = 0; i < signatures.length; i++) {
            digests[i] = toHex(digest.digest(signatures[i].toByteArray()));
            // digest() already resets the instance; the explicit reset keeps each certificate's
            // hash independent either way.
            digest.reset();
        }
        // Sorting makes the later Arrays.equals ignore the order in which signers were reported.
        Arrays.sort(digests);
        return digests;
    }

    private static long versionCode(@NonNull PackageInfo info) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                ? info.getLongVersionCode()
                : info.versionCode;
    }

    @NonNull
    private static String fileSha256(@NonNull File file)
            throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // Streams in 32 KiB chunks so a large APK is hashed without loading it into memory.
        byte[] buffer = new byte[32 * 1024];
        try (FileInputStream input = new FileInputStream(file)) {
            int read;
            while ((read = input.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        return toHex(digest.digest());
    }

    @NonNull
    private static String toHex(@NonNull byte[] input) {
        StringBuilder output = new StringBuilder(input.length * 2);
        // Masking with 0xff stops negative bytes from sign-extending, so each byte yields exactly
        // two lower-case hex digits.
        for (byte value : input) output.append(String.format("%02x", value & 0xff));
        return output.toString();
    }

    /**
     * reason is "" when valid, and otherwise one of the failure codes from validate.
     */
    public static final class Result {
        public final boolean valid;
        public final String reason;

        private Result(boolean valid, String reason) {
            this.valid = valid;
            this.reason = reason;
        }

        static Result ok() {
            return new Result(true, "");
        }

        static Result fail(@NonNull String reason) {
            return new Result(false, reason);
        }
    }

    private AppUpdatePackageValidator() {
    }
}
