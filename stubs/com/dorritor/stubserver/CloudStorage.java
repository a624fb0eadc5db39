package com.dorritor.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the cloud storage the app uploads photos and avatars to with the Qiniu SDK: the zone
 * query of the SDK's default zone (https://uc.qbox.me/v2/query), the form upload on the upload hosts
 * (POST / with token, key and file; answers {"hash","key"}), the resumable upload of large files
 * (mkblk, bput, mkfile) and the public files (also under BuildConfig's picture and video hosts)
 * (http://files.example/&lt;key&gt;). Upload tokens are issued by {@link AppServer} through
 * {@link #token} in the SDK's form (access key:signature:policy) and checked here.
 */
final class CloudStorage {
    /** Told when a file has been stored under a key. */
    interface OnStoredListener {
        void stored(String key, long size);
    }

    static final String BUCKET = "shoot";
    static final String FILE_URL = "http://files.example/";
    private static final String ACCESS_KEY = "stub-access-key";
    private static final String UP_HOST = "upload.qiniup.com";

    private final byte[] secret = new byte[20];
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> hashes = new HashMap<>();
    private final Map<String, byte[]> blocks = new HashMap<>();
    OnStoredListener listener;

    CloudStorage() {
        new SecureRandom().nextBytes(secret);
    }

    /** An upload token for one key in the bucket, valid for an hour. */
    String token(String key) {
        String policy = "{\"scope\":\"" + BUCKET + ":" + key + "\",\"deadline\":" + (now() + 3600) + "}";
        String encoded = b64(policy.getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + b64(sign(encoded)) + ":" + encoded;
    }

    static String url(String key) {
        return FILE_URL + key;
    }

    boolean has(String key) {
        return files.containsKey(key);
    }

    long size(String key) {
        byte[] data = files.get(key);
        return data == null ? 0 : data.length;
    }

    /** Keeps a file; returns its hash (Qiniu's etag form). */
    String put(String key, byte[] data) {
        files.put(key, data);
        String hash = etag(data);
        hashes.put(key, hash);
        if (listener != null) listener.stored(key, data.length);
        return hash;
    }

    StubServer.Resp handle(StubServer.Req req) {
        if (req.host.equals("uc.qbox.me") && req.path.equals("/v2/query")) {
            if (!ACCESS_KEY.equals(req.param("ak")) || !BUCKET.equals(req.param("bucket"))) {
                return error(612, "no such bucket");
            }
            Map<String, Object> hosts = new LinkedHashMap<>();
            hosts.put("main", Arrays.asList(UP_HOST));
            hosts.put("backup", Arrays.asList(UP_HOST));
            Map<String, Object> up = new LinkedHashMap<>();
            for (String k : new String[]{"acc", "src", "old_acc", "old_src"}) up.put(k, hosts);
            Map<String, Object> zone = new LinkedHashMap<>();
            zone.put("ttl", 86400);
            zone.put("up", up);
            return withReqId(StubServer.Resp.json(zone));
        }
        if (req.host.matches("files\\.example|(pic|video)\\.app\\.example") && req.method.equals("GET")) {
            byte[] data = files.get(req.path.substring(1));
            return data == null ? new StubServer.Resp(404, "text/plain", new byte[0])
                    : new StubServer.Resp(200, req.path.endsWith(".png") ? "image/png" : "image/jpeg", data);
        }
        if ((req.host.endsWith(".qiniup.com") || req.host.endsWith(".qbox.me")) && req.method.equals("POST")) {
            if (req.path.equals("/")) return upload(req);
            if (req.path.matches("/(mkblk/\\d+|bput/[^/]+/\\d+|mkfile/\\d+(/.*)?)")) return resumable(req);
        }
        return null;
    }

    /** The form upload: checks the token, then keeps the file. */
    private StubServer.Resp upload(StubServer.Req req) {
        String[] scoped = scope(req.param("token"));
        if (scoped[1] != null) return error(401, scoped[1]);
        String key = req.param("key") != null ? req.param("key") : scoped[0];
        if (!key.equals(scoped[0])) return error(403, "key doesn't match with scope");
        byte[] data = req.files.get("file");
        if (data == null) return error(400, "file is empty");
        return stored(key, data);
    }

    /**
     * The resumable upload the SDK uses for large files: mkblk starts a block with its first chunk,
     * bput adds the next chunks, mkfile joins the blocks named by their contexts into the file.
     */
    private StubServer.Resp resumable(StubServer.Req req) {
        String auth = req.header("Authorization");
        String[] scoped = scope(auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : null);
        if (scoped[1] != null) return error(401, scoped[1]);
        String[] p = req.path.split("/");
        if (p[1].equals("mkfile")) {
            String key = scoped[0];
            for (int i = 3; i + 1 < p.length; i += 2) {
                if (p[i].equals("key")) key = new String(Base64.getUrlDecoder().decode(p[i + 1]), StandardCharsets.UTF_8);
            }
            if (!key.equals(scoped[0])) return error(403, "key doesn't match with scope");
            java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
            for (String ctx : new String(req.body, StandardCharsets.UTF_8).split(",")) {
                byte[] block = blocks.remove(ctx.trim());
                if (block == null) return error(701, "invalid ctx");
                file.write(block, 0, block.length);
            }
            if (file.size() != Long.parseLong(p[2])) return error(400, "size doesn't match");
            return stored(key, file.toByteArray());
        }
        String ctx;
        if (p[1].equals("mkblk")) {
            ctx = java.util.UUID.randomUUID().toString();
            blocks.put(ctx, req.body);
        } else {
            ctx = p[2];
            byte[] block = blocks.get(ctx);
            if (block == null || block.length != Long.parseLong(p[3])) return error(701, "invalid ctx or offset");
            blocks.put(ctx, concat(block, req.body));
        }
        CRC32 crc = new CRC32();
        crc.update(req.body);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("ctx", ctx);
        body.put("checksum", "");
        body.put("crc32", crc.getValue());
        body.put("offset", blocks.get(ctx).length);
        body.put("host", "http://" + UP_HOST);
        body.put("expired_at", now() + 86400);
        return withReqId(StubServer.Resp.json(body));
    }

    /** The key an upload token is for, or the reason it is refused: {key, error}. */
    private String[] scope(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0])
                || !MessageDigest.isEqual(parts[1].getBytes(StandardCharsets.UTF_8), b64(sign(parts[2])).getBytes(StandardCharsets.UTF_8))) {
            return new String[]{null, "bad token"};
        }
        String policy = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
        Matcher scope = Pattern.compile("\"scope\":\"([^\"]*)\"").matcher(policy);
        Matcher deadline = Pattern.compile("\"deadline\":(\\d+)").matcher(policy);
        if (!scope.find() || !deadline.find() || Long.parseLong(deadline.group(1)) < now()) {
            return new String[]{null, "expired token"};
        }
        return new String[]{scope.group(1).substring(BUCKET.length() + 1), null};
    }

    private StubServer.Resp stored(String key, byte[] data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("hash", put(key, data));
        body.put("key", key);
        return withReqId(StubServer.Resp.json(body));
    }

    private static StubServer.Resp error(int status, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", message);
        StubServer.Resp json = StubServer.Resp.json(body);
        return withReqId(new StubServer.Resp(status, json.type, json.body));
    }

    private static StubServer.Resp withReqId(StubServer.Resp resp) {
        resp.headers.put("X-Reqid", Long.toHexString(System.nanoTime()));
        return resp;
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Qiniu's etag: 0x16 + SHA-1 of the data up to 4 MiB, else 0x96 + SHA-1 of the 4 MiB blocks' SHA-1s. */
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            if (data.length <= block) {
                return b64(concat(new byte[]{0x16}, MessageDigest.getInstance("SHA-1").digest(data)));
            }
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            for (int off = 0; off < data.length; off += block) {
                MessageDigest one = MessageDigest.getInstance("SHA-1");
                one.update(data, off, Math.min(block, data.length - off));
                all.update(one.digest());
            }
            return b64(concat(new byte[]{(byte) 0x96}, all.digest()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
