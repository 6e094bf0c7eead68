#!/usr/bin/env bash
# Makes a throw-away CA, a certificate for the stand-in's HTTPS names, and a trust store that
# holds only that CA (for the JVM: -Djavax.net.ssl.trustStore). Usage: gen-certs.sh DIR
set -euo pipefail
D=$1
names=$(grep -v '^#' "$(dirname "$0")/hosts" | awk '{print "DNS:"$2}' | paste -sd, -)
mkdir -p "$D"; cd "$D"
rm -f ca.* server.* truststore.*
openssl req -x509 -newkey rsa:2048 -nodes -keyout ca.key -out ca.pem -days 3650 -subj "/CN=Stand-in Test CA" \
  -addext "basicConstraints=critical,CA:TRUE" -addext "keyUsage=critical,keyCertSign,cRLSign" 2>/dev/null
openssl req -newkey rsa:2048 -nodes -keyout server.key -out server.csr -subj "/CN=stand-in" 2>/dev/null
cat > server.ext <<EOT
basicConstraints=CA:FALSE
keyUsage=critical,digitalSignature,keyEncipherment
extendedKeyUsage=serverAuth
subjectAltName=$names,IP:127.0.0.1
EOT
openssl x509 -req -in server.csr -CA ca.pem -CAkey ca.key -CAcreateserial -out server.pem -days 825 \
  -extfile server.ext 2>/dev/null
keytool -importcert -noprompt -alias standin-ca -file ca.pem -keystore truststore.p12 -storetype PKCS12 \
  -storepass changeit >/dev/null
