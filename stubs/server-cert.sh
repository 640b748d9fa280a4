#!/usr/bin/env bash
# Makes what points the app at the stand-in server, under target/: a hosts file mapping every host
# that the app's code names to 127.0.0.1, the server's key and certificate (SAN: every host) in
# server.p12, and truststore.p12 holding that certificate. $1 = target folder, $2 = store password.
set -euo pipefail
target=$1 pass=$2
base=$(cd "$target/.." && pwd)
hosts=$( (grep -rhoE 'https?://[a-z0-9.-]+\.example' "$base/src/main/java" | sed -E 's#https?://##'
    # the Qiniu SDK's zone and log hosts (uploads are served by the stand-in server too)
    printf '%s\n' uc.qbox.me uplog.qbox.me) | sort -u)
[ -f "$target/truststore.p12" ] && [ -f "$target/hosts" ] && [ "$(cut -d' ' -f2 "$target/hosts")" = "$hosts" ] && exit 0
printf '127.0.0.1 %s\n' $hosts > "$target/hosts"
san=$(printf 'dns:%s,' $hosts)
rm -f "$target/server.p12" "$target/truststore.p12" "$target/server.cer"
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "SAN=${san}ip:127.0.0.1" -storetype PKCS12 -keystore "$target/server.p12" \
    -storepass "$pass" -keypass "$pass" -noprompt
keytool -exportcert -alias server -keystore "$target/server.p12" -storepass "$pass" -file "$target/server.cer"
keytool -importcert -alias server -file "$target/server.cer" -storetype PKCS12 \
    -keystore "$target/truststore.p12" -storepass "$pass" -noprompt
