#!/bin/sh
# Makes the TLS key pair of the server stand-in (stubs/) for the names in stubs/hosts, and a trust
# store with its certificate: TARGET/stubs/server.p12 and TARGET/stubs/trust.p12 (password changeit).
# Skipped while both are newer than stubs/hosts. Also copies stubs/hosts to TARGET/stubs/hosts, the
# file the JVM is given: a build dir other than the project's own target gets its own loopback
# address, so test runs in several build dirs at once don't fight over the ports.
set -e
base="$1"; out="$2/stubs"
mkdir -p "$out"
ip=127.0.0.1
if [ "$(cd "$2" && pwd)" != "$(cd "$base" && pwd)/target" ]; then
  n=$(printf %s "$2" | cksum | cut -d' ' -f1)
  ip="127.$((n % 250 + 1)).$((n / 250 % 250 + 1)).1"
fi
sed "/localhost/!s/^127\.0\.0\.1 /$ip /" "$base/stubs/hosts" > "$out/hosts"
if [ -f "$out/trust.p12" ] && [ "$out/trust.p12" -nt "$base/stubs/hosts" ]; then exit 0; fi
rm -f "$out/server.p12" "$out/trust.p12" "$out/server.cer"
san=$(grep -v '^#' "$base/stubs/hosts" | awk '{for (i = 2; i <= NF; i++) if ($i != "localhost") printf "%sdns:%s", (n++ ? "," : ""), $i}')
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=service.example" \
  -ext "SAN=$san" -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore "$out/server.p12" -storepass changeit -file "$out/server.cer"
keytool -importcert -noprompt -alias stub -file "$out/server.cer" -keystore "$out/trust.p12" \
  -storetype PKCS12 -storepass changeit
