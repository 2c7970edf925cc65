#!/bin/sh
# Points the app's host names at this machine and gives it the phone's ping (run as root).
set -e
HOSTS="server.example m.weather.com.cn t.tellerio.com push.intf.tellerio.com"
grep -q "^127\.0\.0\.1[[:space:]]\+$HOSTS\$" /etc/hosts || echo "127.0.0.1 $HOSTS" >> /etc/hosts
[ -x /usr/bin/ping ] || { apt-get update -qq && apt-get install -y -qq iputils-ping; }
mkdir -p /system/bin
ln -sf /usr/bin/ping /system/bin/ping
